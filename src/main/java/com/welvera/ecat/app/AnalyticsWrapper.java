/*
 * Funnels app analytics through Firebase Analytics behind a lazily created singleton. Callers pick
 * string constants for screen names, item categories, item names and content types, then call a
 * typed helper such as search, login, share or one of the selectContent variants. Each event
 * helper packs its arguments into a Bundle under Firebase's standard parameter keys and ends in
 * the three-argument sendEvent, which logs the event. The select-content path passes through the
 * six-argument sendEvent, which drops empty strings and keeps the item id's type. Apart from the
 * instance field the wrapper holds no state, and every call looks up the FirebaseAnalytics
 * instance for the given context.
 */
package com.welvera.ecat.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import timber.log.Timber;

public final class AnalyticsWrapper {

    /**
     * Keys for setUserProperty; the values are supplied by callers.
     */
    public static final String USER_PROPERTY_LANG_KEY = "lang";
    public static final String USER_PROPERTY_DEVICE_KEY = "device";

    /**
     * Custom parameter key, not one of Firebase's predefined Param names, which login uses to
     * carry its status.
     */
    public static final String CUSTOM_KEY_STATUS = "status";

    // Screen Name
    public static final String SCREEN_NAME_SPLASHSCREEN = "splashscreen";
    public static final String SCREEN_NAME_DOWNLOAD_DATABASE = "download_database";
    public static final String SCREEN_NAME_CATALOG_HOME = "catalog_home";
    public static final String SCREEN_NAME_CATALOG_CATEGORIES = "catalog_categories";
    public static final String SCREEN_NAME_CATALOG_PRODUCTS = "catalog_products";
    public static final String SCREEN_NAME_CATALOG_PRODUCT = "catalog_product";
    public static final String SCREEN_NAME_CATALOG_PRODUCT_ZOOM = "catalog_product_zoom";
    public static final String SCREEN_NAME_CATALOG_SEARCH = "catalog_search";
    public static final String SCREEN_NAME_CATALOG_SEARCH_RESULT = "catalog_search_result";
    public static final String SCREEN_NAME_DOCUMENTS_HOME = "documents_home";
    public static final String SCREEN_NAME_DOCUMENTS_CATEGORY = "documents_category";
    public static final String SCREEN_NAME_DOCUMENTS_SEARCH = "documents_search";
    public static final String SCREEN_NAME_DOCUMENTS_SEARCH_RESULT = "documents_search_result";
    public static final String SCREEN_NAME_LANG_SELECTION = "lang_selection";
    public static final String SCREEN_NAME_PROJECT_HOME = "project_home";
    public static final String SCREEN_NAME_PROJECT_DETAIL = "project_detail";
    public static final String SCREEN_NAME_PROJECT_ADD = "project_add";
    public static final String SCREEN_NAME_PROJECT_RENAME = "project_rename";
    public static final String SCREEN_NAME_PROJECT_SUBPROJECT_DELETE = "project_subproject_delete";
    public static final String SCREEN_NAME_PROJECT_REORGANIZE = "project_reorganize";
    public static final String SCREEN_NAME_PROJECT_TUTO_1 = "project_tuto_1";
    public static final String SCREEN_NAME_PROJECT_TUTO_2 = "project_tuto_2";
    public static final String SCREEN_NAME_PROJECT_TUTO_3 = "project_tuto_3";
    public static final String SCREEN_NAME_MYHAGER_CONNECTION = "myhager_connection";
    public static final String SCREEN_NAME_VIDEO_PLAYER = "video_player";
    public static final String SCREEN_NAME_PDF_READER = "pdf_reader";

    // Item Category
    public static final String ITEM_CATEGORY_CATALOG = "catalog";
    public static final String ITEM_CATEGORY_DOCUMENTS = "documents";
    public static final String ITEM_CATEGORY_MYHAGER = "myhager";
    public static final String ITEM_CATEGORY_PROJECTS = "projects";
    public static final String ITEM_CATEGORY_PDFVIEWER = "pdfviewer";
    public static final String ITEM_CATEGORY_LAUNCH = "launch";
    public static final String ITEM_CATEGORY_GDPR = "gdpr";

    // Item Name
    public static final String ITEM_NAME_GRID = "grid";
    public static final String ITEM_NAME_DISCOUNT = "discount";
    public static final String ITEM_NAME_NEW = "new";
    public static final String ITEM_NAME_RECENT = "recent";
    public static final String ITEM_NAME_DOWNLOAD_DATABASE = "download_database";
    public static final String ITEM_NAME_DOWNLOAD_DATABASE_RETRY = "download_database_retry";
    public static final String ITEM_NAME_UPDATE_DATABASE = "update_database";
    public static final String ITEM_NAME_UPDATE_DATABASE_RETRY = "update_database_retry";
    public static final String ITEM_NAME_UPDATE_DATABASE_INSTALL = "update_database_install";
    public static final String ITEM_NAME_SEARCH = "search";
    public static final String ITEM_NAME_SEARCH_FILTER = "search_filter";
    public static final String ITEM_NAME_PRODUCT = "product";
    public static final String ITEM_NAME_CATEGORY = "category";
    public static final String ITEM_NAME_PDF = "pdf";
    public static final String ITEM_NAME_PDF_RETRY = "pdf_retry";
    public static final String ITEM_NAME_PDF_DELETE = "pdf_delete";
    public static final String ITEM_NAME_PDF_DOWNLOAD = "pdf_download";
    public static final String ITEM_NAME_VIDEO = "video";
    public static final String ITEM_NAME_PAGE = "page";
    public static final String ITEM_NAME_SAVE = "save";
    public static final String ITEM_NAME_EDIT_PROJECT = "edit_project";
    public static final String ITEM_NAME_DELETE_PROJECT = "delete_project";
    public static final String ITEM_NAME_QUANTITY = "quantity";
    public static final String ITEM_NAME_PRODUCT_ASSISTANCE = "product_assistance";
    public static final String ITEM_NAME_DOCUMENTS_ASSISTANCE = "documents_assistance";
    public static final String ITEM_NAME_PRODUCT_ADD_TO_PROJECT = "product_add_to_project";
    public static final String ITEM_NAME_PRODUCT_ADD_TO_PROJECT_STIKY = "product_add_to_project_stiky";
    public static final String ITEM_NAME_PRODUCT_DETAILS_LESS = "product_details_less";
    public static final String ITEM_NAME_PRODUCT_DETAILS_MORE = "product_details_more";
    public static final String ITEM_NAME_CREATE_ACCOUNT = "create_account";
    public static final String ITEM_NAME_FORGET_PASSWORD = "forget_password";
    public static final String ITEM_NAME_TERMS_OF_USE = "terms_of_use";
    public static final String ITEM_NAME_GDPR_ACCEPT = "accept";
    public static final String ITEM_NAME_GDPR_REFUSE = "refuse";
    public static final String ITEM_NAME_GDPR_MORE = "more";

    // Content Type
    public static final String CONTENT_TYPE_MENU_ITEM = "menu_item";
    public static final String CONTENT_TYPE_ITEM = "item";
    public static final String CONTENT_TYPE_BUTTON = "button";
    public static final String CONTENT_TYPE_LINK = "link";

    public static final String CONTENT_TYPE_QUOTATION = "quotation";
    public static final String CONTENT_TYPE_PDF = "pdf";
    public static final String CONTENT_TYPE_EDITTEXT = "edittext";

    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed wrapper.
     */
    public static volatile AnalyticsWrapper instance = null;
    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating a wrapper.
     */
    public static AnalyticsWrapper getInstance() {
        if (instance == null) {
            synchronized (AnalyticsWrapper.class) {
                if (instance == null) {
                    instance = new AnalyticsWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * Sets a user-scoped property, such as one keyed by USER_PROPERTY_LANG_KEY, on the Firebase
     * instance for this context.
     */
    public void setUserProperty(Context context, String key, String value) {
        FirebaseAnalytics.getInstance(context).setUserProperty(key, value);
    }

    /**
     * Reports the current screen; name is normally a SCREEN_NAME constant, and className is passed
     * as Firebase's screen class override in place of the activity's own class name.
     */
    public void setScreenName(Activity activity, String name, String className) {
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, name, className);
    }

    /**
     * Share event with no item id, so the four-argument overload leaves ITEM_ID out of the bundle.
     */
    public void share(Context context, String contentType, String itemCategory) {
        share(context, contentType, itemCategory, null);
    }

    /**
     * Unlike the six-argument sendEvent, this puts category and content type without an empty
     * check, so null or empty values are still written under their keys.
     */
    public void share(Context context, String contentType, String itemCategory, Long itemId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        // ITEM_ID is added only when an id is given, and it is stored as a long.
        if (itemId != null) {
            bundle.putLong(FirebaseAnalytics.Param.ITEM_ID, itemId);
        }

        sendEvent(context, FirebaseAnalytics.Event.SHARE, bundle);
    }

    /**
     * Login event carrying the item category plus a free-form status under the custom status key.
     */
    public void login(Context context, String itemCategory, String status) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory);
        bundle.putString(AnalyticsWrapper.CUSTOM_KEY_STATUS, status);
        sendEvent(context, FirebaseAnalytics.Event.LOGIN, bundle);
    }

    /**
     * The search term goes in as given, with no empty check, so an empty search is still logged
     * with its key.
     */
    public void search(Context context, String itemCategory, String searcTerm) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory);
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, searcTerm);

        sendEvent(context, FirebaseAnalytics.Event.SEARCH, bundle);
    }

    /**
     * Menu items carry no id, so ITEM_ID is omitted from the event.
     */
    public void selectContentMenuItem(final Context context, final String itemCategory, final String itemName) {
        selectContent(context, CONTENT_TYPE_MENU_ITEM, itemCategory, null, itemName);
    }

    /**
     * T lets callers pass a String, Long or Integer id; any other type makes sendEvent throw.
     */
    public <T> void selectContentLink(final Context context, final String itemCategory, final T itemId, final String itemName) {
        selectContent(context, CONTENT_TYPE_LINK, itemCategory, itemId, itemName);
    }

    public <T> void selectContentEditText(final Context context, final String itemCategory, final T itemId, final String itemName) {
        selectContent(context, CONTENT_TYPE_EDITTEXT, itemCategory, itemId, itemName);
    }

    public <T> void selectContentButton(final Context context, final String itemCategory, final T itemId, final String itemName) {
        selectContent(context, CONTENT_TYPE_BUTTON, itemCategory, itemId, itemName);
    }

    /**
     * Passes a null name, which sendEvent skips, so the event carries no ITEM_NAME.
     */
    public <T> void selectContentItem(final Context context, final String itemCategory, final T itemId) {
        selectContentItem(context, itemCategory, itemId, null);
    }

    public <T> void selectContentItem(final Context context, final String itemCategory, final T itemId, String itemName) {
        selectContent(context, CONTENT_TYPE_ITEM, itemCategory, itemId, itemName);
    }

    /**
     * Every selectContent helper converges here and logs Firebase's SELECT_CONTENT event.
     */
    public <T> void selectContent(Context context, String contentType, String itemCategory, T itemId, String itemName) {
        sendEvent(context, FirebaseAnalytics.Event.SELECT_CONTENT, contentType, itemCategory, itemId, itemName);
    }

    /**
     * Builds the bundle field by field, adding only non-empty strings and a non-null id. Example:
     * selectContentMenuItem(ctx, ITEM_CATEGORY_CATALOG, ITEM_NAME_SEARCH) yields CONTENT_TYPE
     * menu_item, ITEM_CATEGORY catalog and ITEM_NAME search, with no ITEM_ID.
     */
    public <T> void sendEvent(Context context, String eventName, String contentType, String itemCategory, T itemId, String itemName) {
        Bundle bundle = new Bundle();
        // TextUtils.isEmpty is true for both null and empty strings, so either one leaves the key
        // out instead of storing a blank value.
        if (!TextUtils.isEmpty(contentType)) {
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        }
        if (!TextUtils.isEmpty(itemCategory)) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory);
        }

        // The id keeps its Java type in the bundle: a String is stored as a string, a Long as a
        // long, an Integer as an int.
        if (itemId != null) {
            if (itemId instanceof String) {
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, (String) itemId);
            } else if (itemId instanceof Long) {
                bundle.putLong(FirebaseAnalytics.Param.ITEM_ID, (Long) itemId);
            } else if (itemId instanceof Integer) {
                bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, (Integer) itemId);
            } else {
                // Any other id type, such as a Double or a custom object, is rejected with an
                // unchecked exception before anything is logged.
                throw new IllegalArgumentException();
            }
        }


        if (!TextUtils.isEmpty(itemName)) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        }

        sendEvent(context, eventName, bundle);
    }

    /**
     * Single exit for all event helpers; it looks up FirebaseAnalytics on every call, so nothing
     * is cached in the wrapper.
     */
    public void sendEvent(Context context, String eventName, Bundle bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    /**
     * Stops Firebase collection; the event methods here do not check this flag themselves and
     * still call logEvent.
     */
    public void disableAnalytics(Context context) {
        Timber.d( "Disabling Firebase Analytics");
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false);
    }

    /**
     * Mirror of disableAnalytics, switching collection back on for the same Firebase instance.
     */
    public void enableAnalytics(Context context) {
        Timber.d( "Enabling Firebase Analytics");
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true);
    }

}
