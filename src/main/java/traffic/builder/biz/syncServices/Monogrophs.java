/*
 * Data holder for one monograph. Gson fills the public fields by their names, and Db_helper uses
 * the wider constructors. The constructors chain: the four-argument one calls the two-argument
 * one, and the full one calls the four-argument one. Each sets only the fields it adds. No
 * constructor sets status, so it stays null unless Gson read one.
 */
package traffic.builder.biz.syncServices;

/**
 * One monograph, as Gson reads it from the server and as Db_helper builds it from a row of
 * allmonograph.
 */
public class Monogrophs {

	public Integer Id;
	public String generic;
	public String topic;
	public String header;
	public String dosing;
	public String pregnancy_risk;
	public String dosing_pediatric;
	public String administration;
	public String pharmacodynamics;
	public String adverse_reactions;
	public String contraindications;
	public String drug_interactions;
	public String use;
	public String moa;
	// 0 insert, 1 update, 2 delete, as the update feed sends it
	public Integer status;

	/**
	 * Leaves every field null, status included.
	 */
	public Monogrophs() {
	}

	public Monogrophs(Integer Id, String topic) {
		this.Id = Id;
		this.topic = topic;
	}

	/**
	 * The tests use this form to store short monographs whose section texts stay null.
	 */
	public Monogrophs(Integer Id, String generic, String topic, String header) {
		this(Id, topic);
		this.generic = generic;
		this.header = header;
	}

	/**
	 * The arguments follow the order of the fields, from dosing through moa.
	 */
	public Monogrophs(Integer Id, String generic, String topic, String header, String dosing,
			String pregnancy_risk, String dosing_pediatric, String administration,
			String pharmacodynamics, String adverse_reactions, String contraindications,
			String drug_interactions, String use, String moa) {
		this(Id, generic, topic, header);
		this.dosing = dosing;
		this.pregnancy_risk = pregnancy_risk;
		this.dosing_pediatric = dosing_pediatric;
		this.administration = administration;
		this.pharmacodynamics = pharmacodynamics;
		this.adverse_reactions = adverse_reactions;
		this.contraindications = contraindications;
		this.drug_interactions = drug_interactions;
		this.use = use;
		this.moa = moa;
	}

	public Integer getId() {
		return Id;
	}

	public Integer getStatus() {
		return status;
	}
}
