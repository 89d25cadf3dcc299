/*
 * Gson type token that keeps the List<LangModel> generic type at runtime.
 */
package com.drasaza.imagegenerator.activity;

import com.drasaza.imagegenerator.models.LangModel;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class LangModelListToken extends TypeToken<List<LangModel>> {
}
