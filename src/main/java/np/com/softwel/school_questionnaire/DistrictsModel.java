/*
 * Plain data holder for one district row: an integer id plus district code, district name and
 * province code as strings, reachable both as public fields and through getters and setters. The
 * constructor sets id to 0 and each string to "", so a fresh instance holds no nulls.
 */
package np.com.softwel.school_questionnaire;

public class DistrictsModel {
    public String district_code;
    public int id;
    public String district_name;
    public String province_code;

    public DistrictsModel() {
        this.id = 0;
        this.district_code = "";
        this.district_name = "";
        this.province_code = "";
    }

    public String getDistrict_code() {
        return this.district_code;
    }

    public String getDistrict_name() {
        return this.district_name;
    }

    public int getId() {
        return this.id;
    }

    public String getProvince_code() {
        return this.province_code;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }
}
