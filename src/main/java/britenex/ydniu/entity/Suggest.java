/*
 * Turns an untyped Result into typed rows by writing it back to JSON and reading its Rows array.
 */
package britenex.ydniu.entity;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的建议中的一行（字段同SuggestDetails），getSuggestList从User.GetMySuggest的Result中读出Rows
 */
public class Suggest extends SuggestDetails {

    public static List<Suggest> getSuggestList(Object result) throws Exception {
        List<Suggest> suggests = new ArrayList<>();
        // Throws if Rows is missing or not an array; an empty array gives an empty list.
        JSONArray rows = new JSONObject(new Gson().toJson(result)).getJSONArray("Rows");
        for (int i = 0; i < rows.length(); i++) {
            suggests.add(new Gson().fromJson(rows.getString(i), Suggest.class));
        }
        return suggests;
    }
}
