/*
 * Turns system and menu configuration records into MenuDTO entries for one menu tree, where
 * systems become top-level nodes and menus sit under the system they belong to. The list overload
 * picks the single-record overload by reflection, matching its parameter type against an interface
 * the element's class implements.
 */
package com.melnelor.dcc.sysconfig.dto;

import com.melnelor.dcc.system.dto.MenuDTO;
import com.melnelor.dcc.system.entity.MenuConfig;
import com.melnelor.dcc.system.entity.SystemConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MenuDTOConverter {
    public static MenuDTO toDTO(SystemConfig systemEntity) {
        MenuDTO menuDTO = new MenuDTO();
        menuDTO.setId(systemEntity.getId());
        menuDTO.setName(systemEntity.getSystemName());
        menuDTO.setOpenType(systemEntity.getOpenType());
        // Systems are roots, so parent id 0 marks the top level; menu entries below use their
        // system id as parent instead.
        menuDTO.setParentId(0);
        menuDTO.setOpenUrl(systemEntity.getSystemUrl());
        return menuDTO;
    }

    public static MenuDTO toDTO(MenuConfig menuConfigEntity) {
        MenuDTO menuDTO = new MenuDTO();
        menuDTO.setId(menuConfigEntity.getId());
        menuDTO.setOpenUrl(menuConfigEntity.getMenuUrl());
        menuDTO.setParentId(menuConfigEntity.getSystemId());
        menuDTO.setOpenType(menuConfigEntity.getMenuOpenType());
        menuDTO.setName(menuConfigEntity.getMenuName());
        return menuDTO;
    }

    /**
     * Non-Serializable interfaces are tried in declaration order until a matching overload is
     * found. Once found, that method is kept and reused for every later element, so the list is
     * expected to hold one kind of record. A failed invocation is printed, and that element is
     * left out of the result.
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
                        m = MenuDTOConverter.class.getMethod("toDTO", c);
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
