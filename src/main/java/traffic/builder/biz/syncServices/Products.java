/*
 * Data holder for one product. Gson fills the public fields by their names, and Db_helper builds
 * one per row through the long constructor. The getters only return the fields. The long
 * constructor leaves status null.
 */
package traffic.builder.biz.syncServices;

/**
 * One product, as Gson reads it from the server and as Db_helper builds it from a row.
 */
public class Products {

	/**
	 * The id fields are boxed Integers, so a key missing from the JSON leaves null rather than 0.
	 */
	public Integer id;
	public String brands;
	public String Company;
	public String PackSize;
	public String CategoryName;
	public String Generic;
	public String Tp;
	public String Rp;
	public String regNo;
	public String path;
	public Integer CategoryId;
	// 0 insert, 1 update, 2 delete, as the update feed sends it
	public Integer status;

	public Products() {
	}

	public Products(Integer id, String brands, String Company, String PackSize, String CategoryName,
			String Generic, String Tp, String Rp, String regNo, Integer position, Integer CategoryId) {
		this.id = id;
		this.brands = brands;
		this.Company = Company;
		this.PackSize = PackSize;
		this.CategoryName = CategoryName;
		this.Generic = Generic;
		this.Tp = Tp;
		this.Rp = Rp;
		this.regNo = regNo;
		this.CategoryId = CategoryId;
	}

	public Integer getId() {
		return id;
	}

	public Integer getStatus() {
		return status;
	}

	public Integer getCategoryId() {
		return CategoryId;
	}

	public String getCompany() {
		return Company;
	}

	public String getBrands() {
		return brands;
	}

	public String getPackSize() {
		return PackSize;
	}

	public String getGeneric() {
		return Generic;
	}

	public String getTp() {
		return Tp;
	}

	public String getRegNo() {
		return regNo;
	}

	public String getRp() {
		return Rp;
	}
}
