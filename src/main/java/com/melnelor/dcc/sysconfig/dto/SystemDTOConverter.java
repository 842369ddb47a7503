/*
 * Copies SystemScript records into SystemScriptDTO objects, one at a time or as a list, with the
 * list form choosing the single-record overload by reflection from the element's interfaces.
 */
package com.melnelor.dcc.sysconfig.dto;

import com.melnelor.dcc.system.dto.SystemScriptDTO;
import com.melnelor.dcc.system.entity.SystemScript;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

public class SystemDTOConverter {

    public static SystemScriptDTO toDTO(SystemScript systemScript) {
        SystemScriptDTO systemScriptDTO = new SystemScriptDTO();
        // Spring copies each readable source property to the writable DTO property of the same
        // name and compatible type; properties present on only one side are ignored.
        BeanUtils.copyProperties(systemScript, systemScriptDTO);

        return systemScriptDTO;
    }

    /**
     * Uses the same dispatch as the menu converter: the first overload found, keyed by a
     * non-Serializable interface of an element, is kept for all later elements, and failed calls
     * are printed and skipped.
     */
    public static <T, S> List<T> toDTO(List<S> list) {
        List<T> target = new ArrayList<T>();
        Method m = null;
        for (S entity : list) {

            // resolve the matching toDTO overload from the entity's first non-Serializable interface
            for (Class c : entity.getClass().getInterfaces()) {
                if (c.getName().equals("java.io.Serializable")) continue;
                try {
                    if (m == null)
                        m = SystemDTOConverter.class.getMethod("toDTO", c);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    continue;
                }
                break;
            }
            try {
                target.add((T) m.invoke(null, entity));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return target;
    }
}
