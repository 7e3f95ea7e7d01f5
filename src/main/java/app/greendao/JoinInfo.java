package app.greendao;

public class JoinInfo<SRC, DST>{
    public String alias;
    public String columnName;
    public WhereConditionList<DST> joinTarget;
    public ot.a<DST, ?> dao;
    public ot.f_2 property;
    public ot.f_2 alternateProperty;
}
