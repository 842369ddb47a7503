/*
 * Spring-managed service that stores, finds and deletes system scripts through a shared Hibernate
 * DAO, looking them up by id, exact name, type or name fragment. Two save paths, one taking an
 * entity-shaped object and one taking a DTO, both require a name and a type. Both keep names
 * unique by reusing the name lookup before writing, and both stamp the modification date.
 * Class-level @Transactional runs each public method in a transaction, so a save's uniqueness
 * check and its write share one transaction.
 */
package com.melnelor.dcc.sysconfig.service;

import com.melnelor.bdf.base.data.HibernateDao;
import com.melnelor.dcc.sysconfig.entity.model.SystemScriptEntity;
import com.melnelor.dcc.system.dto.SystemScriptDTO;
import com.melnelor.dcc.system.entity.SystemScript;
import com.melnelor.dcc.system.service.SystemScriptService;

import java.util.Date;
import java.util.List;

import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component("systemScript")
@Transactional
public class SystemScriptServiceImpl implements SystemScriptService {
	@Autowired
	private HibernateDao baseDao;

	@Override
	public SystemScript getSystemScriptById(Integer id) {
		return (SystemScript) baseDao.get(SystemScriptEntity.class, id);
	}
	@Override
	public SystemScript getSystemScriptByName(String name) {
		@SuppressWarnings("unchecked")
		List<SystemScript> list = (List<SystemScript>) baseDao.criteria(SystemScriptEntity.class, Restrictions.eq("name", name),
				Order.asc("name"));
		// Only the first match is returned. The save methods below keep names unique, so that
		// match is normally the only one, and null means no script has the name.
		if ((null != list) && (list.size() > 0))
			return list.get(0);
		else
			return null;
	}

	@Override
	public List<SystemScript> listSystemScriptByType(String type) {
		@SuppressWarnings("unchecked")
		List<SystemScript> list = (List<SystemScript>) baseDao.criteria(SystemScriptEntity.class, Restrictions.eq("type", type),
				Order.asc("name"));
		return list;
	}

	@Override
	public List<SystemScript> searchSystemScriptByName(String name) {
		List<SystemScript> list = null;
		// A null or empty name passes no restriction and lists every script. Otherwise
		// MatchMode.ANYWHERE wraps the text in wildcards, so searching boot matches reboot_all;
		// results are ordered by name either way.
		if ((null != name) && (name.length() > 0))
			list = (List<SystemScript>) baseDao.criteria(SystemScriptEntity.class,
					Restrictions.like("name", name, MatchMode.ANYWHERE),
					Order.asc("name"));
		else
			list = (List<SystemScript>) baseDao.criteria(SystemScriptEntity.class, null, Order.asc("name"));
		return list;
	}

	public SystemScript saveSystemScript(SystemScript systemScript) {
		if (null == systemScript)
			throw new RuntimeException("the SystemScript is empty!");
		if (null == systemScript.getName() || systemScript.getName().length() == 0)
			throw new RuntimeException("the SystemScript name is empty!");
		if (null == systemScript.getType() || systemScript.getType().length() == 0)
			throw new RuntimeException("the SystemScript type is empty!");

		SystemScript savedScript = null;
		// The name is looked up before branching because both branches use the result to reject a
		// duplicate name.
		SystemScript sameNameScript = this.getSystemScriptByName(systemScript.getName());
		if (null != systemScript.getId()) {//modify
            savedScript = this.getSystemScriptById(systemScript.getId());
			if (null == savedScript)
				throw new RuntimeException("the SystemScript not found! [id:" + systemScript.getId() + "]");
            // A same-name hit is allowed only when it is the record being edited. For example,
            // renaming id 5 to a name already held by id 7 throws, while id 5 keeping its own name
            // passes.
            if (null != sameNameScript && !sameNameScript.getId().equals(savedScript.getId()))
                throw new RuntimeException("the SystemScript already exists! [name:" + systemScript.getName() + "]");
		} else {//new
            if (null != sameNameScript)
                throw new RuntimeException("the SystemScript already exists! [name:" + systemScript.getName() + "]");
			// A new script is saved as the passed object itself, not as a copy.
			savedScript = systemScript;
		}

		// Only the modify path reaches here with an id. Every incoming property, id included, is
		// copied onto the stored record, so the stored instance is the one that gets saved.
		if(savedScript.getId() != null) {
            systemScript.setId(savedScript.getId());
            BeanUtils.copyProperties(systemScript, savedScript);
        }
		// The date is stamped on every save, whether the script is new or modified.
		savedScript.setModifyDate(new Date());
		baseDao.save(savedScript);

		return savedScript;
	}

	@Override
	public void deleteSystemScript(Integer id) {
        SystemScript systemScript = this.getSystemScriptById(id);
		// Deleting an unknown id does nothing instead of throwing.
		if (null != systemScript)
			baseDao.delete(systemScript);
	}

    @Override
    public SystemScript saveSystemScript(SystemScriptDTO systemScriptDTO) {
        if (null == systemScriptDTO)
            throw new RuntimeException("the SystemScript is empty!");
        if (null == systemScriptDTO.getName() || systemScriptDTO.getName().length() == 0)
            throw new RuntimeException("the SystemScript name is empty!");
        if (null == systemScriptDTO.getType() || systemScriptDTO.getType().length() == 0)
            throw new RuntimeException("the SystemScript type is empty!");

        SystemScript savedScript = null;
        SystemScript sameNameScript = this.getSystemScriptByName(systemScriptDTO.getName());
        if (null != systemScriptDTO.getId()) {//modify
            savedScript = this.getSystemScriptById(systemScriptDTO.getId());
            if (null == savedScript)
                throw new RuntimeException("the SystemScript not found! [id:" + systemScriptDTO.getId() + "]");
            if (null != sameNameScript && !sameNameScript.getId().equals(savedScript.getId()))
                throw new RuntimeException("the SystemScript already exists! [name:" + systemScriptDTO.getName() + "]");
        }
        else {//new
            if (null != sameNameScript)
                throw new RuntimeException("the SystemScript already exists! [name:" + systemScriptDTO.getName() + "]");
            savedScript = new SystemScriptEntity();
        }

        // The id is excluded so the DTO cannot overwrite a stored id, and a fresh entity keeps its
        // id unset for the save. Every other matching property replaces the stored value, nulls
        // included.
        BeanUtils.copyProperties(systemScriptDTO, savedScript, "id");
        savedScript.setModifyDate(new Date());
        baseDao.save(savedScript);

        return savedScript;
    }
}
