package com.drasaza.imagegenerator.activity;

import com.drasaza.imagegenerator.models.LangModel;

import java.util.List;

import types.TypeCapture;

/**
 * Captures the generic type List<LangModel>, which erasure would otherwise lose.
 */
class LangModelListToken extends TypeCapture<List<LangModel>> {
}
