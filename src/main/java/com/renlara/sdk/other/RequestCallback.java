/*
 * Base for typed request callbacks that records its type argument at construction so a response
 * can be handled as T; every hook except onSuccess is an empty default.
 */
package com.renlara.sdk.other;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class RequestCallback<T> {
	public final Type type;

	@SuppressWarnings("rawtypes")
	public RequestCallback() {
		// An anonymous subclass such as new RequestCallback<String>() {} has a parameterized
		// superclass giving String, while a raw subclass yields a plain Class and is rejected.
		Type superclass = getClass().getGenericSuperclass();
		if (superclass instanceof Class) {
			throw new RuntimeException("Missing type parameter.");
		}
		this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
	}

	public abstract void onSuccess(T t);

	public Object preProcess(T data) {
		return null;
	}

	public void onPrepare(Context context, RequestPacket packet) {

	}

	public void onError(Exception exception) {

	}

	public void onResult(T data, ResponsePacket response, ErrorCode error) {

	}

}
