/*
 * JPA entity for one menu row in DCC_MENUCONFIG, tied to its system by systemId. Mapping
 * annotations sit on the getters, so Hibernate reads and writes through the accessors, and each
 * column needs its setter. SystemConfigServiceImpl saves it through HibernateDao, lists a system's
 * menus by systemId in sortId order, and swaps sortId values to reorder them.
 */
package com.melnelor.dcc.sysconfig.entity.model;

import com.melnelor.bdf.base.data.DataBase;
import com.melnelor.dcc.system.entity.MenuConfig;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "DCC_MENUCONFIG")
@DataBase("model")
public class MenuConfigEntity implements MenuConfig {
    private static final long serialVersionUID = 1L;
    private Integer id;
    /**
     * Menus are listed and cascade-deleted by this value, so it must hold an existing system's id.
     */
    private Integer systemId;
    private String menuName;
    private String menuUrl;
    private Integer menuOpenType;
    private Integer sortId;

    /**
     * Each insert takes one value from S_DCC_MENUCONFIG, since allocationSize is 1. A null id is
     * how saveOrUpdate and saveMenuInfo tell a new row from an update.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "menuGenerator")
    @SequenceGenerator(name = "menuGenerator", sequenceName = "S_DCC_MENUCONFIG", initialValue = 1, allocationSize = 1)
    @Column(name = "ID", unique = true, nullable = false)
    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    @Column(name = "SYSTEMID")
    public Integer getSystemId() {
        return this.systemId;
    }

    public void setSystemId(Integer systemId) {
        this.systemId = systemId;
    }

    @Override
    @Column(name = "MENUNAME")
    public String getMenuName() {
        return this.menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    @Override
    @Column(name = "MENUURL")
    public String getMenuUrl() {
        return this.menuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    @Override
    @Column(name = "MENUOPENTYPE")
    public Integer getMenuOpenType() {
        return this.menuOpenType;
    }

    public void setMenuOpenType(Integer menuOpenType) {
        this.menuOpenType = menuOpenType;
    }

    /**
     * Null on a new row until saveMenuInfo copies the generated id in; for example, id 12 gives
     * sortId 12. Only updateMenuSort changes it after that, by exchanging two values.
     */
    @Override
    @Column(name = "SORTID")
    public Integer getSortId() {
        return sortId;
    }

    @Override
    public void setSortId(Integer sortId) {
        this.sortId = sortId;
    }
}
