/*
 * Collects greenDAO where conditions for one DAO and writes them into SQL joined by AND. The
 * matching bind values go into a separate list in the same order. Property conditions are checked
 * against the DAO's own properties when they are added, so a property from another entity fails
 * early.
 */
package app.greendao;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.greendao.DaoException;

import org.greenrobot.greendao.query.WhereCondition;

public class WhereConditionList<T> {
    public final org.greenrobot.greendao.AbstractDao<T, ?> dao;
    public final String tablePrefix;
    public final List<WhereCondition> conditions;

    public WhereConditionList(org.greenrobot.greendao.AbstractDao<T, ?> dao, String tablePrefix) {
        this.dao = dao;
        this.tablePrefix = tablePrefix;
        conditions = new ArrayList<WhereCondition>();
    }

    /**
     * Conditions are checked and added one at a time, so if the third of three fails, the first
     * two stay in the list.
     */
    public void addCondition(WhereCondition condition, WhereCondition... conditions) {
        checkCondition(condition);
        this.conditions.add(condition);
        for (WhereCondition cond : conditions) {
            checkCondition(cond);
            this.conditions.add(cond);
        }
    }

    public void appendTo(StringBuilder builder, String tableName, List<Object> values) {
        for (ListIterator<WhereCondition> iter = conditions.listIterator(); iter
                .hasNext();) {
            // hasPrevious is false only before the first next, so conditions A and B produce "A
            // AND B" with no leading AND, and an empty list writes nothing.
            if (iter.hasPrevious()) {
                builder.append(" AND ");
            }
            WhereCondition cond = iter.next();
            cond.appendTo(builder, tableName);
            cond.appendValuesTo(values);
        }
    }

    public void checkCondition(WhereCondition condition) {
        if(condition instanceof WhereCondition.PropertyCondition){
            checkProperty(((WhereCondition.PropertyCondition) condition).property);
        }
    }

    public void checkProperty(org.greenrobot.greendao.Property property) {
        if (dao != null) {
            boolean propertyCheckOk = false;
            for (org.greenrobot.greendao.Property entityProperty : dao.getProperties()) {
                // Object identity, not the property name, decides membership, and with a null dao
                // no check is made at all.
                if (property == entityProperty) {
                    propertyCheckOk = true;
                    break;
                }
            }
            if (!propertyCheckOk) {
                throw new DaoException("Property '" + property.name + "' is not part of " + dao);
            }
        }
    }

    public boolean isEmpty() {
        return conditions.isEmpty();
    }

}
