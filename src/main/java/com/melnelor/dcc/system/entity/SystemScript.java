package com.melnelor.dcc.system.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Service-side view of a script row; only its id and modify date are writable.
 */
public interface SystemScript extends Serializable {
    Integer getId();

    void setId(Integer id);

    String getName();

    String getType();

    void setModifyDate(Date modifyDate);
}
