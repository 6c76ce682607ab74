/*
 * Read-only Serializable resource record holding an id, file path, name, linked resource id and a
 * type string.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class LLXXResourceBean implements Serializable {
    private String cuid;
    private String filePath;
    private String name;
    private String resourceCuid;
    private String type;

    public String getCuid() { return cuid; }

    public String getFilePath() { return filePath; }

    public String getName() { return name; }

    public String getResourceCuid() { return resourceCuid; }

    public String getType() { return type; }
}
