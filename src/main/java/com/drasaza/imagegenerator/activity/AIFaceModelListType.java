/*
 * Subclassing TypeToken keeps the List<AIFaceModel> type argument at runtime, so Gson can parse a
 * JSON array into that list.
 */
package com.drasaza.imagegenerator.activity;

import com.drasaza.imagegenerator.models.AIFaceModel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AIFaceModelListType extends TypeToken<List<AIFaceModel>> {
    public AIFaceModelListType() {
    }
}
