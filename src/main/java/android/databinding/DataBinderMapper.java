/*
 * Maps layout ids and layout tag strings to generated data-binding classes for six layouts, and
 * maps property ids back to their names. getLayoutId turns a view's tag into a layout id, and
 * getDataBinder then binds a single root view for that id. convertBrIdToString resolves an id
 * through a name table whose order matches the constants in BR. Unknown input yields null or 0
 * rather than an exception.
 */
package android.databinding;

class DataBinderMapper
 {
  final static int TARGET_MIN_SDK = 14;
  
  public DataBinderMapper() {
  }
    /**
     * Binds a single root view with the generated class for the given layout. Any layout id not in
     * the switch returns null, so callers must treat null as "no binding".
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId)
    {
        switch(layoutId)
        {
            case com.valrivia.onlinefmradio.R.layout.activity_category:
                return com.valrivia.onlinefmradio.databinding.ActivityCategoryBinding.bind(view, bindingComponent);
            case  com.valrivia.onlinefmradio.R.layout.activity_home:
                return com.valrivia.onlinefmradio.databinding.ActivityHomeBinding.bind(view, bindingComponent);
            case  com.valrivia.onlinefmradio.R.layout.activity_stations:
                return com.valrivia.onlinefmradio.databinding.ActivityStationsBinding.bind(view, bindingComponent);
            case  com.valrivia.onlinefmradio.R.layout.categories_row:
                return com.valrivia.onlinefmradio.databinding.CategoriesRowBinding.bind(view, bindingComponent);
            case  com.valrivia.onlinefmradio.R.layout.favorite_station:
                return com.valrivia.onlinefmradio.databinding.FavoriteStationBinding.bind(view, bindingComponent);
            case  com.valrivia.onlinefmradio.R.layout.stations_row:
                return com.valrivia.onlinefmradio.databinding.StationsRowBinding.bind(view, bindingComponent);
        }
        return null;
    }
    /**
     * Returns null for every layout id, so no layout here is bound from several root views.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId)
    {
        return null;
    }
    /**
     * Resolves a tag such as "layout/activity_home_0" to its layout id, returning 0 for null or
     * unrecognized tags. The hash code only picks a case quickly, and the equals check in each
     * case guards against a different string sharing that hash.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        final int code = tag.hashCode();
        switch(code) {
            case 293647131: {
                if(tag.equals("layout/activity_home_0")) {
                    return com.valrivia.onlinefmradio.R.layout.activity_home;
                }
                break;
            }
            case 884658682: {
                if(tag.equals("layout/activity_category_0")) {
                    return  com.valrivia.onlinefmradio.R.layout.activity_category;
                }
                break;
            }
            case -510325125: {
                if(tag.equals("layout/activity_stations_0")) {
                    return  com.valrivia.onlinefmradio.R.layout.activity_stations;
                }
                break;
            }
            case -348546195: {
                if(tag.equals("layout/categories_row_0")) {
                    return  com.valrivia.onlinefmradio.R.layout.categories_row;
                }
                break;
            }
            case -1070382073: {
                if(tag.equals("layout/favorite_station_0")) {
                    return  com.valrivia.onlinefmradio.R.layout.favorite_station;
                }
                break;
            }
            case -1893187056: {
                if(tag.equals("layout/stations_row_0")) {
                    return  com.valrivia.onlinefmradio.R.layout.stations_row;
                }
                break;
            }
        }
        return 0;
    }
    /**
     * Ids outside the table, whether negative or too large, return null. Otherwise the id indexes
     * sKeys, so 2 gives "station", matching BR.station.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"
            ,"category"
            ,"station"};
    }
}
