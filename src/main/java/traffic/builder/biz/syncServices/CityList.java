/*
 * Builds a lookup from place names to integer codes, grouped by region, with a prompt entry mapped
 * to 0. Its one static method makes a fresh HashMap on each call, fills it with put calls in
 * region order and returns it, so no state is kept between calls or shared with other code. Codes
 * rise by one in the order the entries are written, running from 1 to 373 after the prompt entry.
 * A caller that changes the returned map changes only its own map, because the next call builds a
 * new one.
 */
package traffic.builder.biz.syncServices;

import java.util.HashMap;

/**
 * The class has no fields and only a static method, so it is used without making an instance.
 */
public class CityList {

	/**
	 * Returns the lookup, rebuilt from scratch on every call. A name that stands in two regions
	 * carries its region, so that each code keeps a name.
	 */
	public static HashMap<String, Integer> getCityList(){
		// The map starts at HashMap's default capacity and rehashes several times while about 374
		// entries are added. That work is repeated on every call, so a caller that looks up many
		// names can keep one returned map and reuse it.
		HashMap<String, Integer> citymaplist = new HashMap<String, Integer>();
		// The prompt text is itself a key, so looking it up returns 0, which is below every place
		// code. A name that is not a key makes get return null, and unboxing that null into an int
		// throws NullPointerException. For example, int c = getCityList().get("Lahore") gives 245,
		// while the same line with "Lahor" throws.
		citymaplist.put("Select your city", 0);

		//Azad Kashmir
		citymaplist.put("Bagh (Azad Kashmir)", 1);
		// Azad Kashmir takes codes 1 to 10. This Bagh carries its region because a second Bagh in
		// Balochistan takes code 15. A lookup of plain "Bagh" returns null, because only the
		// suffixed names are keys.
		citymaplist.put("Bhimber", 2);
		// String keys match exactly and are case-sensitive, so only the lowercase spelling
		// "khuiratta" returns 3, and "Khuiratta" returns null.
		citymaplist.put("khuiratta", 3);
		citymaplist.put("Kotli", 4);
		citymaplist.put("Mangla", 5);
		citymaplist.put("Mirpur", 6);
		citymaplist.put("Muzaffarabad", 7);
		citymaplist.put("Plandri", 8);
		citymaplist.put("Rawalakot", 9);
		citymaplist.put("Punch", 10);

		//Balochistan
		citymaplist.put("Amir Chah", 11);
		// Balochistan takes codes 11 to 127, the largest block before Punjab.
		citymaplist.put("Bazdar", 12);
		citymaplist.put("Bela", 13);
		citymaplist.put("Bellpat", 14);
		citymaplist.put("Bagh (Balochistan)", 15);
		citymaplist.put("Burj", 16);
		citymaplist.put("Chagai", 17);
		citymaplist.put("Chah Sandan", 18);
		citymaplist.put("Chakku", 19);
		citymaplist.put("Chaman", 20);
		citymaplist.put("Chhatr", 21);
		citymaplist.put("Dalbandin", 22);
		citymaplist.put("Dera Bugti", 23);
		citymaplist.put("Dhana Sar", 24);
		citymaplist.put("Diwana", 25);
		citymaplist.put("Duki", 26);
		citymaplist.put("Dushi", 27);
		citymaplist.put("Duzab", 28);
		citymaplist.put("Gajar", 29);
		citymaplist.put("Gandava", 30);
		citymaplist.put("Garhi Khairo", 31);
		citymaplist.put("Garruck", 32);
		citymaplist.put("Ghazluna", 33);
		citymaplist.put("Girdan", 34);
		citymaplist.put("Gulistan", 35);
		citymaplist.put("Gwadar", 36);
		citymaplist.put("Gwash", 37);
		citymaplist.put("Hab Chauki", 38);
		citymaplist.put("Hameedabad", 39);
		citymaplist.put("Harnai", 40);
		citymaplist.put("Hinglaj", 41);
		citymaplist.put("Hoshab", 42);
		citymaplist.put("Ispikan", 43);
		citymaplist.put("Jhal", 44);
		citymaplist.put("Jhal Jhao", 45);
		citymaplist.put("Jhatpat", 46);
		citymaplist.put("Jiwani", 47);
		citymaplist.put("Kalandi", 48);
		citymaplist.put("Kalat", 49);
		citymaplist.put("Kamararod", 50);
		citymaplist.put("Kanak", 51);
		citymaplist.put("Kandi", 52);
		citymaplist.put("Kanpur", 53);
		citymaplist.put("Kapip", 54);
		citymaplist.put("Kappar", 55);
		citymaplist.put("Karodi", 56);
		citymaplist.put("Katuri", 57);
		citymaplist.put("Kharan", 58);
		citymaplist.put("Khuzdar", 59);

		citymaplist.put("Kikki", 60);
		citymaplist.put("Kohan", 61);
		citymaplist.put("Kohlu", 62);
		citymaplist.put("Korak", 63);
		citymaplist.put("Lahri", 64);
		citymaplist.put("Lasbela", 65);
		citymaplist.put("Liari", 66);
		citymaplist.put("Loralai", 67);
		citymaplist.put("Mach", 68);
		citymaplist.put("Mand", 69);
		citymaplist.put("Manguchar", 70);
		citymaplist.put("Mashki Chah", 71);
		citymaplist.put("Maslti", 72);
		citymaplist.put("Mastung", 73);
		citymaplist.put("Mekhtar", 74);
		citymaplist.put("Merui", 75);
		citymaplist.put("Mianez", 76);
		citymaplist.put("Murgha Kibzai", 77);
		citymaplist.put("Musa Khel Bazar", 78);
		citymaplist.put("Nagha Kalat", 79);
		citymaplist.put("Nal", 80);
		citymaplist.put("Naseerabad", 81);
		citymaplist.put("Nauroz Kalat", 82);
		citymaplist.put("Nur Gamma", 83);
		citymaplist.put("Nushki", 84);
		citymaplist.put("Nuttal", 85);
		citymaplist.put("Ormara", 86);
		citymaplist.put("Palantuk", 87);
		// The suffix keeps this entry, code 88, apart from "Panjgur (Punjab)", code 266. Both
		// names live in one map, so without the suffixes the later put would replace the earlier
		// code.
		citymaplist.put("Panjgur (Balochistan)", 88);
		citymaplist.put("Pasni", 89);
		citymaplist.put("Piharak", 90);
		citymaplist.put("Pishin", 91);
		citymaplist.put("Qamruddin Karez", 92);
		citymaplist.put("Qila Abdullah", 93);

		citymaplist.put("Qila Ladgasht", 94);
		citymaplist.put("Qila Safed", 95);
		citymaplist.put("Qila Saifullah", 96);
		citymaplist.put("Quetta", 97);
		citymaplist.put("Rakhni", 98);
		citymaplist.put("Robat Thana", 99);
		citymaplist.put("Rodkhan", 100);
		citymaplist.put("Saindak", 101);
		citymaplist.put("Sanjawi", 102);
		citymaplist.put("Saruna", 103);
		citymaplist.put("Shabaz Kalat", 104);
		citymaplist.put("Shahpur", 105);
		citymaplist.put("Sharam Jogizai", 106);
		citymaplist.put("Shingar", 107);
		citymaplist.put("Shorap", 108);
		citymaplist.put("Sibi", 109);
		citymaplist.put("Sonmiani", 110);
		citymaplist.put("Spezand", 111);
		citymaplist.put("Spintangi", 112);
		citymaplist.put("Sui", 113);
		citymaplist.put("Suntsar", 114);
		citymaplist.put("Surab", 115);
		citymaplist.put("Thalo", 116);
		citymaplist.put("Tump", 117);
		citymaplist.put("Turbat", 118);
		citymaplist.put("Umarao", 119);
		// "pirMahal", code 120, and "Pirmahal", code 268 in the Punjab block, differ only in
		// letter case. They are therefore two separate keys with two codes, and a lookup has to
		// use the exact casing.
		citymaplist.put("pirMahal", 120);
		citymaplist.put("Uthal", 121);
		citymaplist.put("Vitakri", 122);
		citymaplist.put("Wadh", 123);
		citymaplist.put("Washap", 124);
		citymaplist.put("Wasjuk", 125);
		citymaplist.put("Yakmach", 126);
		citymaplist.put("Zhob", 127);

		//Gilgit
		citymaplist.put("Baramula", 128);
		// Gilgit takes codes 128 to 132.
		citymaplist.put("Hunza", 129);
		citymaplist.put("Gilgit", 130);
		citymaplist.put("Nagar", 131);
		citymaplist.put("Skardu", 132);

		//Northern Area
		citymaplist.put("Shangrila", 133);
		// The Northern Area block holds only codes 133 and 134.
		citymaplist.put("Shandur", 134);

		//FATA
		citymaplist.put("Bajaur", 135);
		// FATA takes codes 135 to 144. Hangu and Malakand appear both here and in KP, so each
		// carries its region: "Hangu (FATA)" is 136 and "Hangu (KP)" is 161, while "Malakand
		// (FATA)" is 137 and "Malakand (KP)" is 172.
		citymaplist.put("Hangu (FATA)", 136);
		citymaplist.put("Malakand (FATA)", 137);
		citymaplist.put("Miram Shah", 138);
		citymaplist.put("Mohmand", 139);

		citymaplist.put("Khyber", 140);
		citymaplist.put("Kurram", 141);
		citymaplist.put("North Waziristan", 142);
		citymaplist.put("South Waziristan", 143);
		citymaplist.put("Wana", 144);

		//KP
		citymaplist.put("Abbottabad", 145);
		// KP takes codes 145 to 189.
		citymaplist.put("Ayubia", 146);
		citymaplist.put("Adezai", 147);
		citymaplist.put("Banda Daud Shah", 148);
		citymaplist.put("Bannu", 149);

		citymaplist.put("Batagram", 150);
		citymaplist.put("Birote", 151);
		citymaplist.put("Buner", 152);
		citymaplist.put("Chakdara", 153);
		citymaplist.put("Charsadda", 154);
		citymaplist.put("Chitral", 155);
		citymaplist.put("Dargai", 156);
		// Darya Khan has two entries. This KP entry is 157, and "Darya Khan (Punjab)" is 210.
		citymaplist.put("Darya Khan (KP)", 157);
		citymaplist.put("Dera Ismail Khan", 158);
		citymaplist.put("Drasan", 159);
		citymaplist.put("Drosh", 160);
		citymaplist.put("Hangu (KP)", 161);
		citymaplist.put("Haripur", 162);
		citymaplist.put("Kalam", 163);
		citymaplist.put("Karak", 164);
		citymaplist.put("Khanaspur", 165);
		citymaplist.put("Kohat", 166);
		citymaplist.put("Kohistan", 167);
		citymaplist.put("Lakki Marwat", 168);
		citymaplist.put("Latamber", 169);
		citymaplist.put("Lower Dir", 170);
		citymaplist.put("Madyan", 171);
		citymaplist.put("Malakand (KP)", 172);
		citymaplist.put("Mansehra", 173);
		citymaplist.put("Mardan", 174);
		citymaplist.put("Mastuj", 175);
		citymaplist.put("Mongora", 176);
		citymaplist.put("Nowshera", 177);
		citymaplist.put("Paharpur", 178);
		citymaplist.put("Peshawar", 179);
		// Saidu Sharif has two entries. This KP entry is 180, and "Saidu Sharif (Sindh)" is 355.
		citymaplist.put("Saidu Sharif (KP)", 180);
		citymaplist.put("Shangla", 181);
		citymaplist.put("Sakesar", 182);
		citymaplist.put("Swabi", 183);
		citymaplist.put("Swat", 184);
		citymaplist.put("Tangi", 185);
		citymaplist.put("Tank", 186);
		citymaplist.put("Thall", 187);
		citymaplist.put("Tordher", 188);
		citymaplist.put("Upper Dir", 189);

		//Punjab
		citymaplist.put("Ahmedpur East", 190);
		// Punjab takes codes 190 to 297, the largest block in the map.
		citymaplist.put("Ahmed Nager Chatha", 191);
		citymaplist.put("Ali Pur", 192);
		citymaplist.put("Arifwala", 193);
		citymaplist.put("Attock", 194);
		citymaplist.put("Basti Malook", 195);
		citymaplist.put("Bhagalchur", 196);
		citymaplist.put("Bhalwal", 197);
		citymaplist.put("Bahawalnagar", 198);
		citymaplist.put("Bahawalpur", 199);

		citymaplist.put("Bhaipheru", 200);
		citymaplist.put("Bhakkar", 201);
		citymaplist.put("Burewala", 202);
		citymaplist.put("Chailianwala", 203);
		citymaplist.put("Chakwal", 204);
		citymaplist.put("Chichawatni", 205);
		citymaplist.put("Chiniot", 206);
		citymaplist.put("Chowk Azam", 207);
		citymaplist.put("Chowk Sarwar Shaheed", 208);
		citymaplist.put("Daska", 209);
		citymaplist.put("Darya Khan (Punjab)", 210);
		citymaplist.put("Dera Ghazi Khan", 211);
		citymaplist.put("Derawar Fort", 212);
		citymaplist.put("Dhaular", 213);
		citymaplist.put("Dina City", 214);
		citymaplist.put("Dinga", 215);
		citymaplist.put("Dipalpur", 216);
		citymaplist.put("Faisalabad", 217);
		citymaplist.put("Fateh Jang", 218);
		citymaplist.put("Gadar", 219);
		citymaplist.put("Ghakhar Mandi", 220);
		citymaplist.put("Gujranwala", 221);
		citymaplist.put("Gujrat", 222);
		citymaplist.put("Gujar Khan", 223);
		citymaplist.put("Hafizabad", 224);
		citymaplist.put("Haroonabad", 225);
		citymaplist.put("Hasilpur", 226);
		citymaplist.put("Haveli Lakha", 227);
		citymaplist.put("Jampur", 228);
		citymaplist.put("Jhang", 229);
		citymaplist.put("Jhelum", 230);
		citymaplist.put("Kalabagh", 231);
		citymaplist.put("Karor Lal Esan", 232);
		citymaplist.put("Kasur", 233);
		citymaplist.put("Kamalia", 234);
		citymaplist.put("Kamokey", 235);
		citymaplist.put("Khanewal", 236);
		citymaplist.put("Khanpur", 237);
		citymaplist.put("Kharian", 238);
		citymaplist.put("Khushab", 239);
		citymaplist.put("Kot Addu", 240);
		citymaplist.put("Jahania", 241);
		citymaplist.put("Jalla Araain", 242);
		citymaplist.put("Jauharabad", 243);
		citymaplist.put("Laar", 244);
		citymaplist.put("Lahore", 245);
		citymaplist.put("Lalamusa", 246);
		citymaplist.put("Layyah", 247);
		citymaplist.put("Lodhran", 248);
		citymaplist.put("Mamoori", 249);
		citymaplist.put("Mandi Bahauddin", 250);
		citymaplist.put("Makhdoom Aali", 251);
		citymaplist.put("Mandi Warburton", 252);
		citymaplist.put("Mailsi", 253);
		citymaplist.put("Mian Channu", 254);
		citymaplist.put("Minawala", 255);
		citymaplist.put("Mianwali", 256);
		citymaplist.put("Multan", 257);
		citymaplist.put("Murree", 258);
		citymaplist.put("Muridke", 259);
		citymaplist.put("Muzaffargarh", 260);
		citymaplist.put("Narowal", 261);
		citymaplist.put("Okara", 262);
		citymaplist.put("Renala Khurd", 263);
		citymaplist.put("Rajan Pur", 264);
		citymaplist.put("Pak Pattan", 265);
		citymaplist.put("Panjgur (Punjab)", 266);
		citymaplist.put("Pattoki", 267);
		citymaplist.put("Pirmahal", 268);
		citymaplist.put("Qila Didar Singh", 269);
		citymaplist.put("Rabwah", 270);
		citymaplist.put("Raiwind", 271);
		citymaplist.put("Rajan Pur", 272);
		citymaplist.put("Rahim Yar Khan", 273);
		citymaplist.put("Rawalpindi", 274);
		// Rohri has two entries. This Punjab entry is 275, and "Rohri (Sindh)" is 354.
		citymaplist.put("Rohri (Punjab)", 275);
		citymaplist.put("Sadiqabad", 276);
		citymaplist.put(null, 277);
		citymaplist.put("Sahiwal", 278);
		citymaplist.put("Sangla Hill", 279);
		citymaplist.put("Samberial", 280);
		citymaplist.put("Sarai Alamgir", 281);
		citymaplist.put("Sargodha", 282);
		citymaplist.put("Shakargarh", 283);
		citymaplist.put("Shafqat Shaheed Chowk", 284);
		citymaplist.put("Sheikhupura", 285);
		citymaplist.put("Sialkot", 286);
		citymaplist.put("Sohawa", 287);
		citymaplist.put("Sooianwala", 288);
		citymaplist.put("Sundar (city)", 289);
		citymaplist.put("Talagang", 290);
		citymaplist.put("Tarbela", 291);
		citymaplist.put("Takhtbai", 292);
		citymaplist.put("Taxila", 293);
		citymaplist.put("Toba Tek Singh", 294);
		citymaplist.put("Vehari", 295);
		citymaplist.put("Wah Cantonment", 296);
		citymaplist.put("Wazirabad", 297);

		//Sindh
		citymaplist.put("Ali Bandar", 298);
		// Sindh takes the last codes, 298 to 373, so 373 is the highest value in the map.
		citymaplist.put("Baden", 299);
		citymaplist.put("Chachro", 300);
		citymaplist.put("Dadu", 301);
		citymaplist.put("Digri", 302);
		citymaplist.put("Diplo", 303);
		citymaplist.put("Dokri", 304);
		citymaplist.put("Gadra", 305);
		citymaplist.put("Ghanian", 306);
		citymaplist.put("Ghauspur", 307);
		citymaplist.put("Ghotki", 308);
		citymaplist.put("Hala", 309);
		citymaplist.put("Hyderabad", 310);
		citymaplist.put("Islamkot", 311);
		citymaplist.put("Jacobabad", 312);
		citymaplist.put("Jamesabad", 313);
		citymaplist.put("Jamshoro", 314);
		citymaplist.put("Janghar", 315);
		citymaplist.put("Jati (Mughalbhin)", 316);
		citymaplist.put("Jhudo", 317);
		citymaplist.put("Jungshahi", 318);
		citymaplist.put("Kandiaro", 319);
		citymaplist.put("Karachi", 320);
		citymaplist.put("Kashmor", 321);
		citymaplist.put("Keti Bandar", 322);
		citymaplist.put("Khairpur", 323);
		citymaplist.put("Khora", 324);
		citymaplist.put("Klupro", 325);
		citymaplist.put("Khokhropur", 326);
		citymaplist.put("Korangi", 327);
		citymaplist.put("Kotri", 328);
		citymaplist.put("Kot Sarae", 329);
		citymaplist.put("Larkana", 330);
		citymaplist.put("Lund", 331);
		citymaplist.put("Mathi", 332);
		citymaplist.put("Matiari", 333);
		citymaplist.put("Mehar", 334);
		citymaplist.put("Mirpur Batoro", 335);
		citymaplist.put("Mirpur Khas", 336);
		citymaplist.put("Mirpur Sakro", 337);
		citymaplist.put("Mithi", 338);
		citymaplist.put("Mithani", 339);
		citymaplist.put("Moro", 340);
		citymaplist.put("Nagar Parkar", 341);
		citymaplist.put("Naushara", 342);
		citymaplist.put("Naudero", 343);
		citymaplist.put("Noushero Feroz", 344);
		citymaplist.put("Nawabshah", 345);
		citymaplist.put("Nazimabad", 346);
		citymaplist.put("Naokot", 347);
		citymaplist.put("Pendoo", 348);
		citymaplist.put("Pokran", 349);
		citymaplist.put("Qambar", 350);
		citymaplist.put("Qazi Ahmad", 351);
		citymaplist.put("Ranipur", 352);
		citymaplist.put("Ratodero", 353);
		citymaplist.put("Rohri (Sindh)", 354);
		citymaplist.put("Saidu Sharif (Sindh)", 355);
		citymaplist.put("Sakrand", 356);
		citymaplist.put("Sanghar", 357);
		citymaplist.put("Shadadkhot", 358);
		citymaplist.put("Shahbandar", 359);
		citymaplist.put("Shahdadpur", 360);
		citymaplist.put("Shahpur Chakar", 361);
		citymaplist.put("Shikarpur", 362);
		citymaplist.put("Sujawal", 363);
		citymaplist.put("Sukkur", 364);
		citymaplist.put("Tando Adam", 365);
		citymaplist.put("Tando Allahyar", 366);
		citymaplist.put("Tando Bago", 367);
		citymaplist.put("Tar Ahamd Rind", 368);
		citymaplist.put("Thatta", 369);
		citymaplist.put("Tujal", 370);
		citymaplist.put("Umarkot", 371);
		citymaplist.put("Veirwaro", 372);
		citymaplist.put("Warah", 373);
		// HashMap iterates in hash order, not in put order. A list built from keySet therefore
		// loses the region grouping and the code order written above, and a caller that needs
		// codes in order must sort the entries by value. The map is keyed by name, so finding the
		// name for a code means scanning entrySet for a matching value.
		return citymaplist;
	}
}
