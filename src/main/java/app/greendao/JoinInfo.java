/*
 * Plain holder for one join: its alias, column name, target condition list, DAO, property and
 * alternate property.
 */
package app.greendao;

public class JoinInfo<SRC, DST>{
    public String alias;
    public String columnName;
    public WhereConditionList<DST> joinTarget;
    public org.greenrobot.greendao.AbstractDao<DST, ?> dao;
    public org.greenrobot.greendao.Property property;
    public org.greenrobot.greendao.Property alternateProperty;
}
