package com.melnelor.dcc.system.dto;

/**
 * Flat row of the menu tree that getMenuTree returns, with one row for the system and one per
 * menu.
 */
public class MenuDTO {
    private Integer id;
    private String name;
    private Integer openType;
    /**
     * In getMenuTree's output, the system row carries 0 and each menu row carries its system's id,
     * as the controller test checks.
     */
    private Integer parentId;
    private String openUrl;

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

    public Integer getOpenType() {
        return openType;
    }

    public void setOpenType(Integer openType) {
        this.openType = openType;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }
}
