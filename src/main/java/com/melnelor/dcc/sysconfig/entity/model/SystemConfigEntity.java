/*
 * JPA-mapped system configuration row in table DCC_SYSTEMCONFIG, exposing the SystemConfig
 * interface that the menu converter reads when it builds top-level menu entries. The mapping
 * annotations sit on the getters, so the provider reads and writes state through these accessors
 * rather than the fields. The string discriminator column holds base for rows of this class, which
 * separates them from rows of any mapped subclass stored in the same table.
 */
package com.melnelor.dcc.sysconfig.entity.model;

import com.melnelor.bdf.base.data.DataBase;
import com.melnelor.dcc.system.entity.SystemConfig;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@DiscriminatorColumn(name = "discriminator", discriminatorType = DiscriminatorType.STRING)
@DiscriminatorValue("base")
@Table(name = "DCC_SYSTEMCONFIG")
@DataBase("model")
public class SystemConfigEntity implements SystemConfig {
    private static final long serialVersionUID = -3690916845375866574L;
    private Integer id;
    private String systemName;
    private String systemIcon;
    private String systemUrl;
    private Integer openType;
    private Integer sortId;
    private String guid;


    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "generator")
    @SequenceGenerator(name = "generator", sequenceName = "S_DCC_SYSTEMCONFIG", initialValue = 1, allocationSize = 1)
    @Column(name = "ID", unique = true, nullable = false)
    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    @Column(name = "SYSTEMNAME")
    public String getSystemName() {
        return this.systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    @Column(name = "SYSTEMICON")
    public String getSystemIcon() {
        return systemIcon;
    }

    public void setSystemIcon(String systemIcon) {
        this.systemIcon = systemIcon;
    }

    @Override
    @Column(name = "SYSTEMURL")
    public String getSystemUrl() {
        return this.systemUrl;
    }

    public void setSystemUrl(String systemUrl) {
        this.systemUrl = systemUrl;
    }

    /**
     * The menu converter passes this value unchanged into the open type of the top-level menu
     * entry.
     */
    @Override
    @Column(name = "OPENTYPE")
    public Integer getOpenType() {
        return this.openType;
    }

    public void setOpenType(Integer openType) {
        this.openType = openType;
    }

    @Override
    @Column(name = "SORTID")
    public Integer getSortId() {
        return sortId;
    }

    @Override
    public void setSortId(Integer sortId) {
        this.sortId = sortId;
    }

    @Column(name = "GUID")
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

}
