package com.melnelor.dcc.system.entity;

import java.io.Serializable;

/**
 * Service-side view of a menu row; sortId is its only setter, which is what reordering needs.
 */
public interface MenuConfig extends Serializable {
    Integer getId();

    Integer getSystemId();

    String getMenuName();

    String getMenuUrl();

    Integer getMenuOpenType();

    Integer getSortId();

    void setSortId(Integer sortId);
}
