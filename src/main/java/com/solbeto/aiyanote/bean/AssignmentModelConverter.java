/*
 * Lets greenDAO keep an AssignmentModel in one string column. Reads parse the stored JSON with
 * JsonUtil.getBean, and writes serialize the model with fastjson.
 */
package com.solbeto.aiyanote.bean;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.untils.JsonUtil;

import org.greenrobot.greendao.converter.PropertyConverter;

public class AssignmentModelConverter implements PropertyConverter<AssignmentModel, String> {

    @Override
    public AssignmentModel convertToEntityProperty(String databaseValue) {
        // Asks JsonUtil.getBean for AssignmentModel.class and casts its result back to that type.
        return (AssignmentModel)JsonUtil.getBean(databaseValue,AssignmentModel.class);
    }

    @Override
    public String convertToDatabaseValue(AssignmentModel entityProperty) {
        return JSONObject.toJSONString(entityProperty);
    }
}
