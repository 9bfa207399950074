/*
 * A Gson deserializer that builds ResultData from a response object. The "result" member becomes a
 * single instance of the target class (dataType 0), a list of them (dataType 1), or a no-data
 * marker (dataType 2). The code, msg and message members are copied, each with a fallback value.
 * Arrays are first parsed into a list of JsonObject, and each element is then converted with a
 * plain Gson.
 */
package com.chat.yueyuan.utils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FormatParser implements JsonDeserializer<ResultData> {
	/**
	 * This target class is used for every element the parser produces.
	 */
	private Class mClass;
	
	public FormatParser(Class target){
		mClass = target;
	}
	
	private <T> ArrayList<T> fromJsonArray(String jsonDate, Class<T> clzz) {
		Gson gson = new Gson();
		Type type = new TypeToken<ArrayList<JsonObject>>() {
		}.getType();
		// Each array element is read as a JsonObject, so the array must contain only JSON objects.
		ArrayList<JsonObject> jsonObjs = gson.fromJson(jsonDate, type);
		ArrayList<T> arrayList = new ArrayList<T>();

		for (JsonObject jsonObj : jsonObjs) {
			Gson gson_temp = new Gson();
			arrayList.add(gson_temp.fromJson(jsonObj, clzz));
		}
		return arrayList;
	}
	
	private <T> T fromJsonObject(String jsonDate, Class<T> clzz) {
		Gson gson = new Gson();
		return gson.fromJson(jsonDate, clzz);
	}
	
	@Override
	public ResultData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		
		JsonObject topObj = json.getAsJsonObject();

		// A missing result becomes the string "{}". That string goes to the string branch, which
		// parses it as an empty object with dataType 0.
		if(topObj.get("result") ==null){
            topObj.addProperty("result","{}");
        }


		// For an object or array, this is the member's JSON text. A string result is instead read
		// unquoted with getAsString in its own branch.
		String resultJson = topObj.get("result").toString();

		ResultData data = new ResultData();
		// dataType: 0 对象, 1 数组, 2 无数据

		if(topObj.get("result").isJsonObject() && !topObj.get("result").isJsonNull()){
			data.setData(fromJsonObject(resultJson, mClass));
			data.setDataType(0);
		}else if(topObj.get("result").isJsonArray() && !topObj.get("result").isJsonNull()){
			data.setData(fromJsonArray(resultJson, mClass));
			data.setDataType(1);
		}else if(topObj.get("result").isJsonPrimitive() && !topObj.get("result").isJsonNull()){
			// A string result holds escaped JSON. Its value is read unescaped, and the first or last
			// character decides between array and object.
			String mNewJson = topObj.get("result").getAsString();
			LogUtil.i("mNewJson::"+mNewJson);
			if(mNewJson.startsWith("[") || mNewJson.endsWith("]")) {
				data.setData(fromJsonArray(mNewJson, mClass));
				data.setDataType(1);
			}else if(mNewJson.startsWith("{") || mNewJson.endsWith("}")){
				data.setData(fromJsonObject(mNewJson, mClass));
				data.setDataType(0);
			}else{
				data.setData(fromJsonObject("{“result”:null}", mClass));
				data.setDataType(2);
			}
		}else if(topObj.get("result").isJsonNull()){
			data.setData(fromJsonObject("{“result”:null}", mClass));
			data.setDataType(2);
		}

		try{
			// A missing or non-numeric code is recorded as -101.
			data.setCode(topObj.get("code").getAsInt());
		}catch(Exception e){
			e.printStackTrace();
			data.setCode(-101);
		}

		try{
			// The msg and message members are optional; when either is missing or unreadable, a
			// fixed error text is stored in its place.
			data.setMsg(topObj.get("msg").getAsString());
		}catch(Exception e){
			data.setMsg("错误啦");
		}
		try{
			data.setMessage(topObj.get("message").getAsString());
		}catch(Exception e){
			data.setMessage("错误啦");
		}
		
		return data;
	}

}
