package com.melnelor.dcc.system.entity;

import java.io.Serializable;

/**
 * Service-side view of a system row; sortId is writable so rows can swap order.
 */
public interface SystemConfig extends Serializable {
    Integer getId();

    String getSystemName();

    String getSystemUrl();

    Integer getOpenType();

    Integer getSortId();

    void setSortId(Integer sortId);
}
