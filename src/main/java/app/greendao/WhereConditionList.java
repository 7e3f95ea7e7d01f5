package app.greendao;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.greendao.DaoException;

import app.greendao.i_2;

/**
 * Keeps conditions in insertion order and joins them with AND when rendered.
 */
public class WhereConditionList<T> {
    public final ot.a<T, ?> dao;
    public final String tablePrefix;
    public final List<i_2> conditions;

    public WhereConditionList(ot.a<T, ?> dao, String tablePrefix) {
        this.dao = dao;
        this.tablePrefix = tablePrefix;
        conditions = new ArrayList<i_2>();
    }

    /**
     * Each condition is checked before it is added. If a later one fails, the earlier ones from
     * the same call stay in the list.
     */
    public void addCondition(i_2 condition, i_2... conditions) {
        checkCondition(condition);
        this.conditions.add(condition);
        for (i_2 cond : conditions) {
            checkCondition(cond);
            this.conditions.add(cond);
        }
    }

    public void appendTo(StringBuilder builder, String tableName, List<Object> values) {
        for (ListIterator<i_2> iter = conditions.listIterator(); iter
                .hasNext();) {
            // hasPrevious before next is false only for the first item. So three conditions render
            // as "c1 AND c2 AND c3", with no leading AND.
            if (iter.hasPrevious()) {
                builder.append(" AND ");
            }
            i_2 cond = iter.next();
            cond.b(builder, tableName);
            // SQL text and values are appended per condition in the same order, so values line up
            // with the rendered conditions.
            cond.a(values);
        }
    }

    public void checkCondition(i_2 condition) {
        if(condition instanceof i_2.b_2){
            checkProperty(((i_2.b_2) condition).d);
        }
    }

    /**
     * Compares by identity, so the property must be the very instance the DAO lists. With a null
     * dao, every property passes.
     */
    public void checkProperty(ot.f_2 property) {
        if (dao != null) {
            boolean propertyCheckOk = false;
            for (ot.f_2 entityProperty : dao.o()) {
                if (property == entityProperty) {
                    propertyCheckOk = true;
                    break;
                }
            }
            if (!propertyCheckOk) {
                throw new DaoException("Property '" + property.c + "' is not part of " + dao);
            }
        }
    }

    /**
     * When this is true, appendTo writes nothing and adds no values.
     */
    public boolean isEmpty() {
        return conditions.isEmpty();
    }

}
