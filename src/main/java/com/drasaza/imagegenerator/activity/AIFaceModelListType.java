package com.drasaza.imagegenerator.activity;

import com.drasaza.imagegenerator.models.AIFaceModel;

import json.TypeReference;

import java.util.List;

/**
 * Keeps the generic type List<AIFaceModel> available at runtime for JSON parsing.
 */
class AIFaceModelListType extends TypeReference<List<AIFaceModel>> {
    public AIFaceModelListType() {
    }
}
