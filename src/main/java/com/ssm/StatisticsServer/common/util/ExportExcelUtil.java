/*
 * Builds .xls exports by reflection. Header names come from an entity class's non-static fields,
 * optionally minus an id field and the week field. exportExcel writes a title row, then one row
 * per item, reading each named field from the item. Callers pass display titles and field names as
 * parallel arrays.
 */
package com.ssm.StatisticsServer.common.util;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 导出 Excel (.xls) 工具类: 表头取自实体类的属性, 按声明顺序
 */
public class ExportExcelUtil<T> {

    /**
     * 实体类的全部属性名
     */
    public String[] exportExcelHeader(Class<T> clazz) {
        // A null id matches no field name, so only static fields are dropped.
        return exportExcelHeaderNoId(clazz, null);
    }

    /**
     * 实体类的属性名, 去掉 id
     */
    public String[] exportExcelHeaderNoId(Class<T> clazz, String id) {
        List<String> headers = new ArrayList<>();
        // getDeclaredFields returns only the class's own fields, so superclass fields never become
        // headers.
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals(id)) {
                headers.add(field.getName());
            }
        }
        return headers.toArray(new String[0]);
    }

    /**
     * 实体类的属性名, 去掉 id, 不是按周查询时去掉 week
     */
    public String[] exportExcelHeaderNoWeekAndId(Class<T> clazz, int queryType, int type, String id) {
        List<String> headers = new ArrayList<>();
        for (String header : exportExcelHeaderNoId(clazz, id)) {
            // Keeps week only for a week query: fields id, userId, week, total with id "id" give
            // userId, total otherwise.
            if (!header.equals("week") || IsWeekQueryUtil.getIsWeekQuery(queryType, type)) {
                headers.add(header);
            }
        }
        return headers.toArray(new String[0]);
    }

    /**
     * 写出工作簿: 第一行为表头标题 headerTitle[i], 其下每条数据一行, 第 i 列为属性 headers[i] 的值
     *
     * @param title       sheet 名
     * @param headerTitle 表头标题
     * @param headers     属性名
     * @param dataset     数据
     * @param out         输出流
     */
    public void exportExcel(String title, String[] headerTitle, String[] headers, Collection<T> dataset,
                            OutputStream out) throws Exception {
        try (HSSFWorkbook workbook = new HSSFWorkbook()) {
            HSSFSheet sheet = workbook.createSheet(title);
            HSSFRow row = sheet.createRow(0);
            // The header row's width follows headerTitle, while data rows follow headers, so the
            // two arrays must match index for index.
            for (int i = 0; i < headerTitle.length; i++) {
                row.createCell(i).setCellValue(headerTitle[i]);
            }
            int rowNum = 1;
            for (T item : dataset) {
                // The .xls format caps a sheet at 65,536 rows, the title row included.
                row = sheet.createRow(rowNum++);
                for (int i = 0; i < headers.length; i++) {
                    // Looks the name up on the item's runtime class; a name not declared there
                    // throws NoSuchFieldException and ends the export.
                    Field field = item.getClass().getDeclaredField(headers[i]);
                    field.setAccessible(true);
                    Object value = field.get(item);
                    // Numbers become numeric cells, so an int rank 3 is written as 3.0; null
                    // values leave the cell absent.
                    if (value instanceof Number) {
                        row.createCell(i).setCellValue(((Number) value).doubleValue());
                    } else if (value != null) {
                        row.createCell(i).setCellValue(value.toString());
                    }
                }
            }
            // Closing the workbook does not close out; the caller owns the stream.
            workbook.write(out);
        }
    }
}
