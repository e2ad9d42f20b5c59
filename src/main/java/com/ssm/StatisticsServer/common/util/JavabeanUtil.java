/*
 * Turns an object's non-static fields into name/value configuration items, reading each field by
 * reflection and storing its value as text through toString.
 */
package com.ssm.StatisticsServer.common.util;

import com.ssm.StatisticsServer.model.model_dto.allocation.AllocationDTO;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * javabean 工具类
 */
public class JavabeanUtil {

    /**
     * 将对象的属性转换为 name/value 形式, 一个属性一项; 值为 null 的属性不转换
     */
    public static List<AllocationDTO> getObjectFiledsInfo(Object bean) {
        List<AllocationDTO> list = new ArrayList<>();
        // Reads only fields declared on the object's own class; inherited fields are skipped.
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            Object value;
            try {
                value = field.get(bean);
            } catch (IllegalAccessException e) {
                // Wrapped as unchecked, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
            // Primitive fields are never null, so an int left at 0 still yields an item whose
            // value is "0".
            if (value != null) {
                AllocationDTO allocationDTO = new AllocationDTO();
                allocationDTO.setName(field.getName());
                allocationDTO.setFieldValue(value.toString());
                list.add(allocationDTO);
            }
        }
        return list;
    }
}
