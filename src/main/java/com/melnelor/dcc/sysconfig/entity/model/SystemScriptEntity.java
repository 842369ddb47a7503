/*
 * JPA entity for one named script row in DCC_SYSTEMSCRIPT. It keeps a type, its text and the time
 * of last change. As in the menu entity, annotations on the getters make Hibernate use property
 * access. The SystemScript interface exposes only the id and modifyDate setters, plus the readers
 * of id, name and type.
 */
package com.melnelor.dcc.sysconfig.entity.model;

import com.melnelor.bdf.base.data.DataBase;
import com.melnelor.dcc.system.entity.SystemScript;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "DCC_SYSTEMSCRIPT")
@DataBase("model")
public class SystemScriptEntity implements SystemScript {
    private static final long serialVersionUID = 1L;
    private Integer id;
    private String name;
    /**
     * Scripts are listed per type by listSystemScriptByType, so this groups them.
     */
    private String type;
    private String content;
    private Date modifyDate;

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "scriptGenerator")
    @SequenceGenerator(name = "scriptGenerator", sequenceName = "S_DCC_SYSTEMSCRIPT", initialValue = 1, allocationSize = 1)
    @Column(name = "ID", unique = true, nullable = false)
    public Integer getId() {
        return this.id;
    }

    /**
     * Exposed through SystemScript so save code can set or clear the id that decides between
     * insert and update.
     */
    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    @Column(name = "NAME")
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    @Column(name = "TYPE")
    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Lob
    @Column(name = "CONTENT")
    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Column(name = "MODIFYDATE")
    public Date getModifyDate() {
        return this.modifyDate;
    }

    /**
     * Exposed through SystemScript so each save can stamp the change time; the controller test
     * reads it back as a number.
     */
    @Override
    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }
}
