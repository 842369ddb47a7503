package com.melnelor.dcc.system.dto;

import java.util.Date;

/**
 * Field-for-field copy of a script, passed into saveSystemScript and produced from entities by
 * SystemDTOConverter.
 */
public class SystemScriptDTO {
    private Integer id;
    private String name;
    private String type;
    private String content;
    /**
     * Jackson writes this as a number, which is what the script controller test expects in
     * $.modifyDate.
     */
    private Date modifyDate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }
}
