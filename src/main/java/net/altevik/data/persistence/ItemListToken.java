/*
 * Gson type token keeping the HourModel element type of an ArrayList.
 */
package net.altevik.data.persistence;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.c7j.wna.presentation.view.items.HourModel;

class ItemListToken extends TypeToken<ArrayList<HourModel>> {

}
