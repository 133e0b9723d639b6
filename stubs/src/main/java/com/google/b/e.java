/*
 * Stand-in for the JSON library's entry class under the name the game calls; it hands on to the
 * real Gson.
 */
package com.google.b;

public class e {
	private final com.google.gson.Gson gson = new com.google.gson.Gson();

	public <T> T a(String json, Class<T> type) {
		return gson.fromJson(json, type);
	}

	public String a(Object value) {
		return gson.toJson(value);
	}
}
