/*
 * Persists metadata records built from an XML document and queries them through Hibernate. Entity
 * names are formed from an mdbId plus a suffix such as _PO or _TEXT_PO, so each metadata base has
 * its own mapped entities. On save or update, resolveMetadata reads each configured access point's
 * path out of the XML and sorts every value it finds into text, number, date or base64 lists
 * attached to the record, which also keeps the raw XML in one attached XML row. findMtdAttrValue
 * gets an HQL string and a condition list from parseAccPntContentToCreateHql, then binds two
 * parameters per condition in the same order. findMetaByTime and findMetaByQuantity join a record
 * to one value collection and page through the rows.
 */
package com.ms.system.dao.impl;

import com.ms.common.expt.BusinessRuntimeException;
import com.ms.common.expt.ParseDateTypeException;
import com.ms.common.expt.ParseNumberTypeException;
import com.ms.common.frame.dao.db.DatabaseOperationFactory;
import com.ms.common.frame.dao.impl.DefaultDaoImpl;
import com.ms.common.util.HelperTools;
import com.ms.system.dao.IMtdManageDao;
import com.ms.system.po.AccPntBase64TypePo;
import com.ms.system.po.AccPntDateTypePo;
import com.ms.system.po.AccPntInfoPo;
import com.ms.system.po.AccPntNumberTypePo;
import com.ms.system.po.AccPntTextTypePo;
import com.ms.system.po.AccPntTypePo;
import com.ms.system.po.MdbInfoPo;
import com.ms.system.po.MtdInfoPo;
import com.ms.system.po.StdInfoPo;
import com.ms.system.po.XMLDBInfoPo;
import com.ms.webapp.vo.AccPntInfoVo;
import com.ms.webapp.vo.MdbInfoVo;
import com.ms.webapp.vo.MtdInfoVo;
import com.ms.webapp.vo.StdInfoVo;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dom4j.DocumentException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

/**
 * <pre>
 * Dao元数据层实现类
 * </pre>
 *
 */

public class MtdManageDaoImpl extends DefaultDaoImpl implements IMtdManageDao
{

    /**
     * The code property is the id field name; updateMetadata and deleteMetadata also look records
     * up by code.
     */
    @Override
    public String getIdFieldName()
    {
        return "code";
    }

    @Override
    public String getOrderFieldName()
    {
        return "code";
    }

    /**
     * Stores the name that getTableName returns; setting null brings back the MtdInfoPo default.
     */
    @Override
    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    /**
     * Falls back to MtdInfoPo until setTableName supplies another name.
     */
    @Override
    public String getTableName()
    {
        return this.tableName == null ? "MtdInfoPo" : this.tableName;
    }

    @Override
    public String saveMetadata(MdbInfoPo mdbInfoPo, String xmlStr) throws BusinessRuntimeException
    {
        // One timestamp is used for both create and last-update time, so a new record starts with
        // equal values. createTime is later the filter key of findMetaByTime and the sort key of
        // findMetaByQuantity.
        Timestamp date = new Timestamp(System.currentTimeMillis());
        MtdInfoPo infoPo = new MtdInfoPo();
        infoPo.setCreateTime(date);
        infoPo.setLastupdTime(date);

        // 保存原始的XML文件
        List<XMLDBInfoPo> xmldbInfoPos = new ArrayList<XMLDBInfoPo>();
        // The raw XML is kept as a single XMLDBInfoPo linked back to the record. updateMetadata
        // and both find methods read get(0) of this list, so this one entry is expected to exist.
        XMLDBInfoPo xmldbInfoPo = new XMLDBInfoPo();
        xmldbInfoPo.setMdxml(xmlStr);
        xmldbInfoPo.setMtdInfoPo(infoPo);
        xmldbInfoPos.add(xmldbInfoPo);
        infoPo.setXmldbInfoPos(xmldbInfoPos);

        // A null StdInfoPo fails here with NullPointerException, outside the wrapping try below.
        StdInfoPo stdInfoPo = mdbInfoPo.getStdInfoPo();
        List<AccPntInfoPo> accPntInfoPos = stdInfoPo.getAccPntInfoPos();
        try
        {
            // Must run before the save so the four typed value lists are already set on infoPo
            // when it is persisted. Any XML or parse failure is rethrown as
            // BusinessRuntimeException with code 0, and the save is never reached.
            resolveMetadata(xmlStr, mdbInfoPo.getCode(), infoPo, accPntInfoPos);
        }
        catch (Exception e)
        {
            throw new BusinessRuntimeException(0, e);
        }
        // Saved under the entity name mdbId_PO rather than by class, which picks the per-base
        // mapping. The code is read from infoPo after the save call.
        getHibernateTemplate().save(mdbInfoPo.getMdbId() + "_PO", infoPo);
        return infoPo.getCode();
    }

    @Override
    public void updateMdbIndex(MdbInfoVo mdbInfoVo) throws BusinessRuntimeException
    {
        Session session = getSession();
        SQLQuery sqlQuery = null;
        try
        {
            // The statement text comes from the database-specific operator for this mdbId and runs
            // as native SQL. Any failure, including building the SQL, is wrapped in
            // BusinessRuntimeException.
            String updateIndexSql = DatabaseOperationFactory.getOperater().getUpdateIndexSql(mdbInfoVo.getMdbId());
            sqlQuery = session.createSQLQuery(updateIndexSql);
            sqlQuery.executeUpdate();
        }
        catch (Exception e)
        {
            throw new BusinessRuntimeException(0, e);
        }
    }

    @Override
    public void deleteMetadata(String code, String mdbId) throws BusinessRuntimeException
    {
        // The entity name is concatenated from mdbId, while the code is bound as a parameter.
        // Every record with that code is deleted; no match deletes nothing and raises no error.
        String hql = "FROM " + mdbId + "_PO WHERE CODE = ?";
        List<?> list = getHibernateTemplate().find(hql, code);

        for (Object obj : list)
        {
            getHibernateTemplate().delete(mdbId + "_PO", obj);
        }
    }

    /**
     * 对应用户修改元数据内容的操作。直接修改原有的元数据实体。
     *
     * @param mdbInfoVo
     * @param mdrCode
     * @param xmlStr
     */
    @Override
    public void updateMetadata(MdbInfoVo mdbInfoVo, String mdrCode, String xmlStr)
            throws BusinessRuntimeException
    {
        String hql = "from " + mdbInfoVo.getMdbId() + "_PO" + " where code = ?";

        List<?> metaList = getHibernateTemplate().find(hql, mdrCode);
        // An unknown code fails here, before any value row is touched.
        if (metaList.isEmpty())
            throw new BusinessRuntimeException(0, "指定元数据不存在");

        // If several records share the code, only the first one returned is updated.
        MtdInfoPo mtdInfoPo = (MtdInfoPo) metaList.get(0);

        List<AccPntTextTypePo> accPntTextTypePos = mtdInfoPo.getAccPntTextTypePos();
        List<AccPntNumberTypePo> accPntNumberTypePos = mtdInfoPo.getAccPntNumberTypePos();
        List<AccPntDateTypePo> accPntDateTypePos = mtdInfoPo.getAccPntDateTypePos();
        List<AccPntBase64TypePo> accPntBase64TypePos = mtdInfoPo.getAccPntBase64TypePos();

        // Old value rows are deleted one by one under their per-type entity names before the new
        // XML is parsed, so values from the previous XML do not remain on the record.
        for (AccPntTextTypePo textTypePo : accPntTextTypePos)
        {
            getHibernateTemplate().delete(mdbInfoVo.getMdbId() + "_TEXT_PO", textTypePo);
        }
        for (AccPntNumberTypePo numberTypePo : accPntNumberTypePos)
        {
            getHibernateTemplate().delete(mdbInfoVo.getMdbId() + "_NUMBER_PO", numberTypePo);
        }
        for (AccPntDateTypePo dateTypePo : accPntDateTypePos)
        {
            getHibernateTemplate().delete(mdbInfoVo.getMdbId() + "_DATE_PO", dateTypePo);
        }
        for (AccPntBase64TypePo base64TypePo : accPntBase64TypePos)
        {
            getHibernateTemplate().delete(mdbInfoVo.getMdbId() + "_BASE64_PO", base64TypePo);
        }

        // createTime is left unchanged; only lastupdTime moves forward.
        Timestamp date = new Timestamp(System.currentTimeMillis());
        // 更新最后修改时间
        mtdInfoPo.setLastupdTime(date);
        // 将具体的文件修改
        mtdInfoPo.getXmldbInfoPos().get(0).setMdxml(xmlStr);

        // The definitions come from the VO here, while saveMetadata reads them from the PO. A null
        // StdInfoVo or a null list throws outside the wrapping try.
        StdInfoVo stdInfoVo = mdbInfoVo.getStdInfoVo();
        List<AccPntInfoVo> accPntInfoVos = stdInfoVo.getAccPntInfoVos();

        List<AccPntInfoPo> accPntInfoPos = new ArrayList<AccPntInfoPo>();
        // 将业务字段Vo转换为Po，用于解析XML内容
        for (AccPntInfoVo accPntInfoVo : accPntInfoVos)
        {
            // Only these fields are copied; resolveMetadata reads just the path, type and code of
            // each definition.
            AccPntInfoPo accPntInfoPo = new AccPntInfoPo();
            accPntInfoPo.setAccPnt(accPntInfoVo.getAccPnt());
            accPntInfoPo.setAccPntAlias(accPntInfoVo.getAccPntAlias());
            accPntInfoPo.setAccPntMaxOccur(accPntInfoVo.getAccPntMaxOccur());
            accPntInfoPo.setAccPntPath(accPntInfoVo.getAccPntPath());
            accPntInfoPo.setAccPntTitle(accPntInfoVo.getAccPntTitle());
            accPntInfoPo.setAccPntType(accPntInfoVo.getAccPntType());
            accPntInfoPo.setCode(accPntInfoVo.getCode());
            accPntInfoPo.setFieldName(accPntInfoVo.getFieldName());

            accPntInfoPos.add(accPntInfoPo);
        }
        try
        {
            // Replaces the record's four value lists with lists built from xmlStr, then updates it
            // under mdbId_PO. A failure in either step is wrapped in BusinessRuntimeException.
            resolveMetadata(xmlStr, mdbInfoVo.getCode(), mtdInfoPo, accPntInfoPos);
            getHibernateTemplate().update(mdbInfoVo.getMdbId() + "_PO", mtdInfoPo);
        }
        catch (Exception e)
        {
            throw new BusinessRuntimeException(0, e);
        }
    }

    /**
     * 根据XML文件对业务参数字段进行查询，并且解析后修改mtdInfoPo属性的相关内容{@code mtdInfoPo}
     *
     * @param xmlStr
     * @param mdbCode
     * @param mtdInfoPo
     * @param accPntInfoPos
     * @throws DocumentException
     * @throws IOException
     * @throws ParseException
     * @throws ParseDateTypeException
     * @throws ParseNumberTypeException
     */
    public void resolveMetadata(String xmlStr, String mdbCode, MtdInfoPo mtdInfoPo,
            List<AccPntInfoPo> accPntInfoPos) throws DocumentException, IOException, ParseException,
            ParseDateTypeException, ParseNumberTypeException
    {

        // New lists are built on every call and assigned at the end, so the record's earlier lists
        // are replaced rather than appended to.
        List<AccPntTextTypePo> accPntTextTypePos = new ArrayList<AccPntTextTypePo>();
        List<AccPntNumberTypePo> accPntNumberTypePos = new ArrayList<AccPntNumberTypePo>();
        List<AccPntDateTypePo> accPntDateTypePos = new ArrayList<AccPntDateTypePo>();
        List<AccPntBase64TypePo> accPntBase64TypePos = new ArrayList<AccPntBase64TypePo>();

        // 对于记录过的业务参数字段逐一进行查询
        for (AccPntInfoPo accPntInfoPo : accPntInfoPos)
        {
            // Each access point's path is evaluated against the XML, and each value found becomes
            // one row. For example, a TEXT field whose path yields values a and b gives two text
            // rows that carry the same access point code.
            List<String> values = HelperTools.getXMLAttrValue(accPntInfoPo.getAccPntPath(), xmlStr);
            // 可能存在字段没有数据的情况，这里直接跳过就好了
            if (values.isEmpty())
                continue;

            // 根据需要的类型将其映射到对应的表中去
            // 将每条数据保存到对应的××××Po中去
            for (String value : values)
            {

                // A null accPntType throws NullPointerException. Matching is case-insensitive, and
                // BOOLEAN values go into the text list.
                if (accPntInfoPo.getAccPntType().equalsIgnoreCase("TEXT")
                        || accPntInfoPo.getAccPntType().equalsIgnoreCase("BOOLEAN"))
                {

                    // Each row holds the access point code, the raw string value, the base code
                    // and a link back to the record. Every branch below sets the same four fields.
                    AccPntTextTypePo accPntTextTypePo = new AccPntTextTypePo();
                    accPntTextTypePo.setAccPntCode(accPntInfoPo.getCode());
                    accPntTextTypePo.setAttrValue(value);
                    accPntTextTypePo.setMdbCode(mdbCode);
                    accPntTextTypePo.setMtdInfoPo(mtdInfoPo);

                    accPntTextTypePos.add(accPntTextTypePo);

                }
                else if (accPntInfoPo.getAccPntType().equalsIgnoreCase("BASE64"))
                {
                    // BASE64 values go to their own list, which is read back through
                    // accPntBase64TypePos.
                    AccPntBase64TypePo accPntBase64TypePo = new AccPntBase64TypePo();
                    accPntBase64TypePo.setAccPntCode(accPntInfoPo.getCode());
                    accPntBase64TypePo.setAttrValue(value);
                    accPntBase64TypePo.setMdbCode(mdbCode);
                    accPntBase64TypePo.setMtdInfoPo(mtdInfoPo);

                    accPntBase64TypePos.add(accPntBase64TypePo);
                }
                else if (accPntInfoPo.getAccPntType().equalsIgnoreCase("DATE"))
                {
                    // DATE and NUMBER values are also passed to setAttrValue as the raw string
                    // found in the XML.
                    AccPntDateTypePo accPntDateTypePo = new AccPntDateTypePo();
                    accPntDateTypePo.setAccPntCode(accPntInfoPo.getCode());
                    accPntDateTypePo.setAttrValue(value);
                    accPntDateTypePo.setMdbCode(mdbCode);
                    accPntDateTypePo.setMtdInfoPo(mtdInfoPo);

                    accPntDateTypePos.add(accPntDateTypePo);
                }
                else if (accPntInfoPo.getAccPntType().equalsIgnoreCase("NUMBER"))
                {
                    AccPntNumberTypePo accPntNumberTypePo = new AccPntNumberTypePo();
                    accPntNumberTypePo.setAccPntCode(accPntInfoPo.getCode());
                    accPntNumberTypePo.setAttrValue(value);
                    accPntNumberTypePo.setMdbCode(mdbCode);
                    accPntNumberTypePo.setMtdInfoPo(mtdInfoPo);

                    accPntNumberTypePos.add(accPntNumberTypePo);
                }
                // 未知的业务字段类型当作TEXT处理
                else
                {
                    AccPntTextTypePo accPntTextTypePo = new AccPntTextTypePo();
                    accPntTextTypePo.setAccPntCode(accPntInfoPo.getCode());
                    accPntTextTypePo.setAttrValue(value);
                    accPntTextTypePo.setMdbCode(mdbCode);
                    accPntTextTypePo.setMtdInfoPo(mtdInfoPo);

                    accPntTextTypePos.add(accPntTextTypePo);
                }
            }
        }

        // All four lists are set even when they are empty, so a field that no longer appears in
        // the XML leaves no row behind.
        mtdInfoPo.setAccPntBase64TypePos(accPntBase64TypePos);
        mtdInfoPo.setAccPntDateTypePos(accPntDateTypePos);
        mtdInfoPo.setAccPntNumberTypePos(accPntNumberTypePos);
        mtdInfoPo.setAccPntTextTypePos(accPntTextTypePos);
    }

    /**
     * Returns the selected attrValue columns of records that hold every given value at once.
     */
    @Override
    public List<?> findMtdAttrValue(List<AccPntContent> accPntContList, MdbInfoVo mdbInfoVo)
            throws BusinessRuntimeException
    {

        // 记录具体查询的业务字段，用在select部分（具体的业务字段）
        List<String> _fieldList = new ArrayList<String>();
        // 记录需要相互join操作的表，from部分（表单）
        List<String> _tableList = new ArrayList<String>();
        // 记录where条件部分
        List<String[]> _condsList = new ArrayList<String[]>();

        // 生成hql语句
        final String hql = parseAccPntContentToCreateHql(mdbInfoVo, accPntContList, _fieldList,
                _tableList, _condsList);

        // 需要注意不要引起异常（必须保证具体的数据和预定的数据一致）
        List<Object> params = new ArrayList<Object>();
        // Each conds array holds the clause, the type, the value and the base code at indexes 0 to
        // 3, as filled in by parseAccPntContentToCreateHql.
        for (String[] conds : _condsList)
        {
            Object cond = conds[2];
            // A null or empty value stops the whole search with an error instead of matching an
            // empty string.
            if (cond == null || cond.equals(""))
                throw new BusinessRuntimeException(0,
                        "用于查重项不能为空");

            // Type names must be upper case here because equals is case-sensitive; any other
            // spelling reaches the unknown-type error.
            if (conds[1].equals("TEXT"))
            {

                // TEXT, BOOLEAN and BASE64 values are bound unchanged as strings.
                params.add(cond);

            }
            else if (conds[1].equals("BOOLEAN"))
            {
                params.add(cond);
            }
            else if (conds[1].equals("BASE64"))
            {
                params.add(cond);
            }
            else if (conds[1].equals("DATE"))
            {
                Date attrValue = null;
                try
                {
                    if (cond instanceof String)
                    {
                        final String date = "yyyy-MM-dd";
                        final String dateTime = "yyyy-MM-dd HH:mm:ss";
                        // Values longer than 10 characters use the date-time pattern, and others
                        // use the date-only pattern. A 19-character value in yyyy-MM-dd HH:mm:ss
                        // form takes the first pattern, and a 10-character yyyy-MM-dd value takes
                        // the second.
                        attrValue = ((String) cond).length() > 10 ? new SimpleDateFormat(dateTime)
                                .parse((String) cond) : new SimpleDateFormat(date)
                                .parse((String) cond);
                    }
                    else if (cond instanceof java.sql.Date)
                    {
                        attrValue = new java.util.Date(((java.sql.Date) cond).getTime());
                    }
                    else if (cond instanceof java.util.Date)
                    {
                        attrValue = (java.util.Date) cond;
                    }
                    else
                        throw new BusinessRuntimeException(0,
                                "时间类型数据解析错误！");
                }
                catch (Exception e)
                {
                    // Any failure here, including the error thrown just above for other value
                    // types, is replaced by the same date error without the cause.
                    throw new BusinessRuntimeException(0,
                            "时间类型数据解析错误！");
                }
                params.add(attrValue);

            }
            else if (conds[1].equals("NUMBER"))
            {
                try
                {
                    // The value must be a decimal string that BigDecimal accepts, which includes
                    // exponent forms such as 1E3.
                    params.add(new BigDecimal((String) cond));
                }
                catch (Exception e)
                {
                    throw new BusinessRuntimeException(0,
                            "数字类型数据解析错误！");
                }
            }
            else
                throw new BusinessRuntimeException(0,
                        "未知的数据类型！");

            // Each condition binds two placeholders in this order, the value for "attrValue = ?"
            // and then conds[3] for "mdbCode = ?". The order of params must match the order of
            // _condsList exactly, or values land on the wrong placeholders.
            params.add(conds[3]);
        }

        // With one selected column, Hibernate returns the bare values; with several, each row is
        // an Object[] in select-list order. At least one value overall is needed, or the SELECT
        // and FROM parts come out empty.
        return getHibernateTemplate().find(hql.toString(), params.toArray(new Object[]
        {}));
    }

    /**
     * 根据业务字段生成hql语句
     *
     * @param mdbInfoVo
     * @param accPntContList
     * @param _fieldList
     * @param _tableList
     * @param _condsList
     * @return
     */
    public String parseAccPntContentToCreateHql(MdbInfoVo mdbInfoVo,
            List<AccPntContent> accPntContList, List<String> _fieldList, List<String> _tableList,
            List<String[]> _condsList)
    {

        // 最后一次返回记录所对应的表表名
        String _tmpTableAlias = null;

        // 根据业务字段生成对应的where条件（一个业务字段的每个值各对应一个表别名）
        for (int i = 0; i < accPntContList.size(); i++)
        {
            // The entity name comes from the content's type through getPoClassName, and the base
            // alias comes from getTableByName of that name.
            AccPntContent accPntContent = accPntContList.get(i);
            // 生成具体的类名称
            String dataTableName = getPoClassName(accPntContent.getAccPntType(),
                    mdbInfoVo.getMdbId());
            // 生成table（当前类所对应的表）
            String dataTableAlias = getTableByName(dataTableName);

            // A null values list throws here; an empty one adds no alias, field or condition.
            List<String> valueList = accPntContent.getValues();
            for (int j = 0; j < valueList.size(); j++)
            {
                // from后使用
                String tableAlias = dataTableAlias + i + "_" + j;
                // Each value joins the value entity once more under base alias + i + _ + j. Two
                // values of one field therefore become two separate joined rows, and the indexes
                // keep aliases distinct even when two contents share an entity.
                _tableList.add(dataTableName + " AS " + tableAlias);

                // select后使用
                _fieldList.add(tableAlias + ".attrValue");

                // where后使用
                String[] conds = new String[4];
                // 第0个为当前值对应的查重条件，并与上一个表通过mtdInfoPo关联
                String cond0 = new StringBuilder().append(tableAlias)
                        .append(".attrValue = ? AND ").append(tableAlias)
                        .append(".mdbCode = ? ").toString();
                // The first alias has no link, and each later one is tied to the alias before it
                // through mtdInfoPo, so every alias refers to the same record. For contents [x, y]
                // and [z], the three clauses are alias0_0 with no link, alias0_1 linked to
                // alias0_0, and alias1_0 linked to alias0_1, which gives six placeholders.
                if (i == 0 && j == 0)
                {
                }
                else
                {
                    cond0 = new StringBuilder().append(cond0).append("AND ")
                            .append(_tmpTableAlias).append(".mtdInfoPo = ").append(tableAlias)
                            .append(".mtdInfoPo").toString();
                }
                conds[0] = cond0;
                // 第二个值为对应的业务字段类型
                conds[1] = accPntContent.getAccPntType();
                // The value is kept as the original string; findMtdAttrValue converts it by type
                // when binding.
                conds[2] = valueList.get(j);
                conds[3] = accPntContent.getMdbCode();
                _condsList.add(conds);

                // _tmpTableAlias carries over between outer iterations, so the chain continues
                // from one content to the next.
                _tmpTableAlias = tableAlias;
            }
        }

        // The three lists are appended to, never cleared, so callers pass empty lists. They grow
        // in step, with one entry per value.
        StringBuffer hql = new StringBuffer();
        // 生成select部分
        hql.append("SELECT ");
        for (int i = 0; i < _fieldList.size(); i++)
        {
            if (i != 0)
            {
                hql.append(", ");
            }
            hql.append(_fieldList.get(i));
        }
        // 生成from部分
        hql.append(" FROM ");
        for (int i = 0; i < _tableList.size(); i++)
        {
            if (i != 0)
            {
                hql.append(", ");
            }
            hql.append(_tableList.get(i));
        }
        // 生成where部分
        hql.append(" WHERE 1 = 1 ");
        // WHERE 1 = 1 lets every condition start the same way, with AND.
        for (int i = 0; i < _condsList.size(); i++)
        {
            String[] conds = _condsList.get(i);
            hql.append(" AND ");
            hql.append("(");
            hql.append(conds[0]);
            hql.append(")");
        }

        return hql.toString();
    }

    @Override
    public List<MtdInfoVo> findMetaByTime(MdbInfoVo mdbInfoVo, AccPntInfoVo accPntInfoVo,
            java.sql.Date sDate, java.sql.Date eDate, int firstCount, int maxCount)
    {
        Session session = getSession();

        String mdbTableName = mdbInfoVo.getMdbId() + "_PO";
        StringBuffer sql = new StringBuffer();
        sql.append("FROM ");
        sql.append(mdbTableName + " AS ");
        // The entity alias comes from getTableByName and is repeated in the join path and in both
        // createTime filters.
        sql.append(getTableByName(mdbTableName));
        sql.append(" INNER JOIN ");
        // The joined collection follows the access point type, matched case-insensitively. TEXT,
        // BOOLEAN and any unknown type join accPntTextTypePos, and the others join their own
        // collection. A null type throws NullPointerException.
        if (accPntInfoVo.getAccPntType().equalsIgnoreCase("TEXT"))
        {
            sql.append(getTableByName(mdbTableName) + ".accPntTextTypePos APT ");

        }
        else if (accPntInfoVo.getAccPntType().equalsIgnoreCase("BOOLEAN"))
        {
            sql.append(getTableByName(mdbTableName) + ".accPntTextTypePos APT ");
        }
        else if (accPntInfoVo.getAccPntType().equalsIgnoreCase("BASE64"))
        {
            sql.append(getTableByName(mdbTableName) + ".accPntBase64TypePos APT ");
        }
        else if (accPntInfoVo.getAccPntType().equalsIgnoreCase("DATE"))
        {
            sql.append(getTableByName(mdbTableName) + ".accPntDateTypePos APT ");
        }
        else if (accPntInfoVo.getAccPntType().equalsIgnoreCase("NUMBER"))
        {
            sql.append(getTableByName(mdbTableName) + ".accPntNumberTypePos APT ");
        }
        else
        {
            sql.append(getTableByName(mdbTableName) + ".accPntTextTypePos APT ");
        }
        sql.append("WHERE 1 = 1 ");
        sql.append("AND ");
        // The range is half-open: records created at or after sDate and strictly before eDate.
        sql.append("APT.accPntCode = ? ");
        sql.append("AND ");
        sql.append(getTableByName(mdbTableName) + ".createTime");
        sql.append(" >= ? AND ");
        sql.append(getTableByName(mdbTableName) + ".createTime");
        sql.append(" < ?");

        Query query = session.createQuery(sql.toString());

        // Positional parameters 0 to 2 follow the placeholder order: the access point code, the
        // start and the end.
        query.setString(0, accPntInfoVo.getCode());
        query.setDate(1, sDate);
        query.setDate(2, eDate);
        // Paging counts joined rows, so a record with several values for this access point takes
        // one row per value.
        query.setFirstResult(firstCount);
        query.setMaxResults(maxCount);

        // The query runs outside the try, so its failures reach the caller unwrapped.
        List<?> list = query.list();

        List<MtdInfoVo> mtdInfoVos = new ArrayList<>();
        try
        {
            if (!list.isEmpty())
            {
                for (Object obj : list)
                {
                    // Each row is an Object[] with the record at index 0 and the joined value row
                    // at index 1. The record's first XML entry supplies mdxml.
                    MtdInfoVo mtdInfoVo = new MtdInfoVo();
                    // 记录的元数据编码
                    String mdrid = ((MtdInfoPo) ((Object[]) obj)[0]).getCode();
                    // 仅仅存在一份XML文件内容
                    XMLDBInfoPo xmldbInfoPo = ((MtdInfoPo) ((Object[]) obj)[0]).getXmldbInfoPos().get(0);
                    String mdxml = xmldbInfoPo.getMdxml();
                    // 业务字段的值作为文件名称
                    String attrValue = HelperTools.getValueStr(((AccPntTypePo) ((Object[]) obj)[1])
                            .getAttrValue());

                    // The file name is the access point's value, turned into a string by
                    // HelperTools.getValueStr.
                    mtdInfoVo.setMdrid(mdrid);
                    mtdInfoVo.setMdxml(mdxml);
                    mtdInfoVo.setFileName(attrValue);
                    mtdInfoVos.add(mtdInfoVo);
                }
                return mtdInfoVos;
            }
        }
        catch (Exception e)
        {
            // Failures while mapping rows, such as a record with no XML entry, are wrapped in
            // BusinessRuntimeException.
            throw new BusinessRuntimeException(0, e);
        }

        // Reached only when the result is empty, so the empty list is returned.
        return mtdInfoVos;
    }

    @Override
    public List<MtdInfoVo> findMetaByQuantity(MdbInfoVo mdbInfoVo, AccPntInfoVo accPntInfoVo,
            int firstCount, int maxCount)
    {
        // The rows of findMetaByTime, chosen by position in creation order instead of by time.
        String alias = getTableByName(mdbInfoVo.getMdbId() + "_PO");
        // Type matching is case-insensitive. TEXT, BOOLEAN and unknown types fall through to
        // accPntTextTypePos, and a null type throws.
        String type = accPntInfoVo.getAccPntType();
        String collection = type.equalsIgnoreCase("BASE64") ? "accPntBase64TypePos" : type
                .equalsIgnoreCase("DATE") ? "accPntDateTypePos" : type.equalsIgnoreCase("NUMBER")
                ? "accPntNumberTypePos" : "accPntTextTypePos";
        // Sorting by createTime and then by code gives a fixed order even when records share a
        // creation time, so firstCount and maxCount page through it consistently between calls.
        Query query = getSession().createQuery("FROM " + mdbInfoVo.getMdbId() + "_PO AS " + alias
                + " INNER JOIN " + alias + "." + collection + " APT WHERE APT.accPntCode = ? ORDER BY "
                + alias + ".createTime, " + alias + ".code");
        query.setString(0, accPntInfoVo.getCode());
        query.setFirstResult(firstCount);
        query.setMaxResults(maxCount);

        List<MtdInfoVo> mtdInfoVos = new ArrayList<MtdInfoVo>();
        // Rows are Object[] pairs of the record and its value row, as in findMetaByTime, but here
        // no exception is wrapped.
        for (Object obj : query.list())
        {
            MtdInfoPo mtdInfoPo = (MtdInfoPo) ((Object[]) obj)[0];
            MtdInfoVo mtdInfoVo = new MtdInfoVo();
            mtdInfoVo.setMdrid(mtdInfoPo.getCode());
            mtdInfoVo.setMdxml(mtdInfoPo.getXmldbInfoPos().get(0).getMdxml());
            // 业务字段的值作为文件名称
            mtdInfoVo.setFileName(HelperTools.getValueStr(((AccPntTypePo) ((Object[]) obj)[1])
                    .getAttrValue()));
            mtdInfoVos.add(mtdInfoVo);
        }
        return mtdInfoVos;
    }

    /**
     * 根据业务字段类型获取对应的Po类名称
     *
     * @param accPntType
     * @param mdbid
     * @return
     */
    public String getPoClassName(String accPntType, String mdbid)
    {
        String className = null;

        // DATE and NUMBER get their own entity names; every other type, matched
        // case-insensitively, yields mdbid + _TEXT_PO. A null accPntType throws
        // NullPointerException.
        if (accPntType.equalsIgnoreCase("TEXT"))
        {
            className = mdbid + "_TEXT_PO";
        }
        else if (accPntType.equalsIgnoreCase("BOOLEAN"))
        {
            className = mdbid + "_TEXT_PO";
        }
        else if (accPntType.equalsIgnoreCase("BASE64"))
        {
            className = mdbid + "_TEXT_PO";
        }
        else if (accPntType.equalsIgnoreCase("DATE"))
        {
            className = mdbid + "_DATE_PO";
        }
        else if (accPntType.equalsIgnoreCase("NUMBER"))
        {
            className = mdbid + "_NUMBER_PO";
        }
        else
        {
            className = mdbid + "_TEXT_PO";
        }

        return className;
    }

    /*
     * 存储相关查询语句的封装类
     */
    public static class AccPntContent
    {
        // 元数据类标识
        private String		mdbCode;
        // 业务字段类型信息
        private String		accPntType;
        // 存储一个业务字段多个值
        private List<String>	values;

        /**
         * This base code is bound as the mdbCode parameter for every value of this content.
         */
        public String getMdbCode()
        {
            return mdbCode;
        }

        public void setMdbCode(String mdbCode)
        {
            this.mdbCode = mdbCode;
        }

        public String getAccPntType()
        {
            return accPntType;
        }

        public void setAccPntType(String accPntType)
        {
            this.accPntType = accPntType;
        }

        /**
         * Each entry becomes one joined alias and one condition in parseAccPntContentToCreateHql,
         * and the list must not be null.
         */
        public List<String> getValues()
        {
            return values;
        }

        public void setValues(List<String> values)
        {
            this.values = values;
        }

    }

}
