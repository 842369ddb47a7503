// Stand-in for the maker's framework com.melnelor.bdf (not served by any registry): data access on the
// Hibernate Session of the current JPA transaction.
package com.melnelor.bdf.base.data;

import java.io.Serializable;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.springframework.stereotype.Component;

@Component
public class HibernateDao {
	@PersistenceContext
	private EntityManager entityManager;

	private Session session() {
		return entityManager.unwrap(Session.class);
	}

	public <T> T get(Class<T> entityClass, Serializable id) {
		return session().get(entityClass, id);
	}

	/** a null criterion restricts nothing */
	@SuppressWarnings({ "rawtypes", "deprecation" })
	public List criteria(Class<?> entityClass, Criterion criterion, Order order) {
		Criteria criteria = session().createCriteria(entityClass).addOrder(order);
		if (criterion != null)
			criteria.add(criterion);
		return criteria.list();
	}

	public void save(Object entity) {
		session().saveOrUpdate(entity);
	}

	public void delete(Object entity) {
		session().delete(entity);
	}
}
