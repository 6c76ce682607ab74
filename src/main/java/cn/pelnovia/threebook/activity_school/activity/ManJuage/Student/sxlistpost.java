/*
 * Request body with setters but no getters, filled field by field before it is serialized.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

/**
 * 实训列表请求体（gson 转成 JSON 提交）：pageNo、pageSize 为数字，其余为字符串。
 */
public class sxlistpost {
    private String appraisalSkillCuid;
    private String category;
    private String practicaltrainType;
    private String userId;
    /**
     * Ints are 0 when never set, so an unset page number is sent as 0; with Gson's default
     * settings, unset null strings are left out of the JSON.
     */
    private int pageNo;
    private int pageSize;

    public void setAppraisalSkillCuid(String appraisalSkillCuid) {
        this.appraisalSkillCuid = appraisalSkillCuid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPracticaltrainType(String practicaltrainType) {
        this.practicaltrainType = practicaltrainType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
