/*
 * Turns layout resource ids into binding objects for the data binding library. A layout id is
 * first mapped to a small internal case number, and the root view's tag then picks which binding
 * class to build for the resource folder the layout came from. getDataBinder depends on two tables
 * kept in step: INTERNAL_LAYOUT_ID_LOOKUP maps ids to case numbers, and InnerLayoutIdLookup maps
 * tags back to ids. InnerBrLookup turns numeric binding-variable ids back into names. Layout ids
 * missing from the table yield null rather than an error, and every table is filled once in a
 * static initializer when its class loads.
 */
package com.welvera.ecat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvera.ecat.databinding.FragmentHomecatalogueBindingImpl;
import com.welvera.ecat.databinding.FragmentHomedocumentsBindingImpl;
import com.welvera.ecat.databinding.FragmentProductBindingImpl;
import com.welvera.ecat.databinding.FragmentProductPhotosBindingImpl;
import com.welvera.ecat.databinding.FragmentRecyclerviewBindingImpl;
import com.welvera.ecat.databinding.FragmentRecyclerviewToolbarBindingImpl;
import com.welvera.ecat.databinding.FragmentSearchBindingImpl;
import com.welvera.ecat.databinding.ItemCategoryMainBindingDeRATImpl;
import com.welvera.ecat.databinding.ItemCategoryMainBindingDeRCHImpl;
import com.welvera.ecat.databinding.ItemCategoryMainBindingDeRDEImpl;
import com.welvera.ecat.databinding.ItemCategoryMainBindingImpl;
import com.welvera.ecat.databinding.ItemCategoryMainBindingItImpl;
import com.welvera.ecat.databinding.ItemCurrentLangBindingImpl;
import com.welvera.ecat.databinding.ItemDatabaseUpdateBindingImpl;
import com.welvera.ecat.databinding.ItemDocumentBindingImpl;
import com.welvera.ecat.databinding.ItemDocumentCategoryBindingImpl;
import com.welvera.ecat.databinding.ItemDocumentDownloadedBindingImpl;
import com.welvera.ecat.databinding.ItemDocumentGridBindingImpl;
import com.welvera.ecat.databinding.ItemDocumentHeaderMoreBindingImpl;
import com.welvera.ecat.databinding.ItemFilterBindingImpl;
import com.welvera.ecat.databinding.ItemFooterBindingImpl;
import com.welvera.ecat.databinding.ItemFooterLinkBindingImpl;
import com.welvera.ecat.databinding.ItemHeaderBindingImpl;
import com.welvera.ecat.databinding.ItemLangBindingImpl;
import com.welvera.ecat.databinding.ItemNewsCarouselDetailBindingImpl;
import com.welvera.ecat.databinding.ItemNewsCarouselDetailBindingSw600dpImpl;
import com.welvera.ecat.databinding.ItemNewsCarouselDetailBindingSw600dpLandImpl;
import com.welvera.ecat.databinding.ItemProductBindingImpl;
import com.welvera.ecat.databinding.ItemProductCarouselBindingImpl;
import com.welvera.ecat.databinding.ItemProductCarouselPhotoBindingImpl;
import com.welvera.ecat.databinding.ItemProductCategoryBindingImpl;
import com.welvera.ecat.databinding.ItemProductDocumentBindingImpl;
import com.welvera.ecat.databinding.ItemProductDocumentBindingSw600dpImpl;
import com.welvera.ecat.databinding.ItemProductFeatureBindingImpl;
import com.welvera.ecat.databinding.ItemProductFeatureBindingSw600dpImpl;
import com.welvera.ecat.databinding.ItemProductFeatureMoreLessBindingImpl;
import com.welvera.ecat.databinding.ItemProductInformationBindingImpl;
import com.welvera.ecat.databinding.ItemProductSearchResultBindingImpl;
import com.welvera.ecat.databinding.ItemRecentProductBindingImpl;
import com.welvera.ecat.databinding.ItemRelatedProductBindingImpl;
import com.welvera.ecat.databinding.ItemVideoBindingImpl;
import com.welvera.ecat.databinding.ItemVideoGridBindingImpl;
import com.welvera.ecat.databinding.ItemVideoMixBindingImpl;
import com.welvera.ecat.databinding.ViewOverlaySearchviewDummyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal numbers run from 1 to 36 without gaps, and none is 0, because 0 is what
   * INTERNAL_LAYOUT_ID_LOOKUP returns for an unknown layout id and getDataBinder treats 0 as no
   * match. A new layout needs four things: a fresh nonzero number here, a put in the static block
   * below, a case in the switch, and its tag entries in InnerLayoutIdLookup.
   */
  public static final int LAYOUT_FRAGMENTHOMECATALOGUE = 1;

  public static final int LAYOUT_FRAGMENTHOMEDOCUMENTS = 2;

  public static final int LAYOUT_FRAGMENTPRODUCT = 3;

  public static final int LAYOUT_FRAGMENTPRODUCTPHOTOS = 4;

  public static final int LAYOUT_FRAGMENTRECYCLERVIEW = 5;

  public static final int LAYOUT_FRAGMENTRECYCLERVIEWTOOLBAR = 6;

  public static final int LAYOUT_FRAGMENTSEARCH = 7;

  public static final int LAYOUT_ITEMCATEGORYMAIN = 8;

  public static final int LAYOUT_ITEMCURRENTLANG = 9;

  public static final int LAYOUT_ITEMDATABASEUPDATE = 10;

  public static final int LAYOUT_ITEMDOCUMENT = 11;

  public static final int LAYOUT_ITEMDOCUMENTCATEGORY = 12;

  public static final int LAYOUT_ITEMDOCUMENTDOWNLOADED = 13;

  public static final int LAYOUT_ITEMDOCUMENTGRID = 14;

  public static final int LAYOUT_ITEMDOCUMENTHEADERMORE = 15;

  public static final int LAYOUT_ITEMFILTER = 16;

  public static final int LAYOUT_ITEMFOOTER = 17;

  public static final int LAYOUT_ITEMFOOTERLINK = 18;

  public static final int LAYOUT_ITEMHEADER = 19;

  public static final int LAYOUT_ITEMLANG = 20;

  public static final int LAYOUT_ITEMNEWSCAROUSELDETAIL = 21;

  public static final int LAYOUT_ITEMPRODUCT = 22;

  public static final int LAYOUT_ITEMPRODUCTCAROUSEL = 23;

  public static final int LAYOUT_ITEMPRODUCTCAROUSELPHOTO = 24;

  public static final int LAYOUT_ITEMPRODUCTCATEGORY = 25;

  public static final int LAYOUT_ITEMPRODUCTDOCUMENT = 26;

  public static final int LAYOUT_ITEMPRODUCTFEATURE = 27;

  public static final int LAYOUT_ITEMPRODUCTFEATUREMORELESS = 28;

  public static final int LAYOUT_ITEMPRODUCTINFORMATION = 29;

  public static final int LAYOUT_ITEMPRODUCTSEARCHRESULT = 30;

  public static final int LAYOUT_ITEMRECENTPRODUCT = 31;

  public static final int LAYOUT_ITEMRELATEDPRODUCT = 32;

  public static final int LAYOUT_ITEMVIDEO = 33;

  public static final int LAYOUT_ITEMVIDEOGRID = 34;

  public static final int LAYOUT_ITEMVIDEOMIX = 35;

  public static final int LAYOUT_VIEWOVERLAYSEARCHVIEWDUMMY = 36;

  /**
   * Keyed by R.layout id and valued by the LAYOUT_ constants. The initial capacity of 36 equals
   * the number of puts below, one per layout name. A layout that exists in several resource
   * folders still takes a single entry, because all its folders share one R.layout id.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Each put pairs a layout resource id with its switch case number. The switch in getDataBinder
    // can only reach layouts that appear in this block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.fragment_homecatalogue, LAYOUT_FRAGMENTHOMECATALOGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.fragment_homedocuments, LAYOUT_FRAGMENTHOMEDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.fragment_product, LAYOUT_FRAGMENTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.fragment_product_photos, LAYOUT_FRAGMENTPRODUCTPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.fragment_recyclerview, LAYOUT_FRAGMENTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.fragment_recyclerview_toolbar, LAYOUT_FRAGMENTRECYCLERVIEWTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_category_main, LAYOUT_ITEMCATEGORYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_current_lang, LAYOUT_ITEMCURRENTLANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_database_update, LAYOUT_ITEMDATABASEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_document, LAYOUT_ITEMDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_document_category, LAYOUT_ITEMDOCUMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_document_downloaded, LAYOUT_ITEMDOCUMENTDOWNLOADED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_document_grid, LAYOUT_ITEMDOCUMENTGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_document_header_more, LAYOUT_ITEMDOCUMENTHEADERMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_filter, LAYOUT_ITEMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_footer, LAYOUT_ITEMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_footer_link, LAYOUT_ITEMFOOTERLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_header, LAYOUT_ITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_lang, LAYOUT_ITEMLANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_news_carousel_detail, LAYOUT_ITEMNEWSCAROUSELDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_product, LAYOUT_ITEMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_product_carousel, LAYOUT_ITEMPRODUCTCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_product_carousel_photo, LAYOUT_ITEMPRODUCTCAROUSELPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_product_category, LAYOUT_ITEMPRODUCTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_product_document, LAYOUT_ITEMPRODUCTDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_product_feature, LAYOUT_ITEMPRODUCTFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_product_feature_more_less, LAYOUT_ITEMPRODUCTFEATUREMORELESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_product_information, LAYOUT_ITEMPRODUCTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_product_search_result, LAYOUT_ITEMPRODUCTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_recent_product, LAYOUT_ITEMRECENTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_related_product, LAYOUT_ITEMRELATEDPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_video, LAYOUT_ITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_video_grid, LAYOUT_ITEMVIDEOGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.item_video_mix, LAYOUT_ITEMVIDEOMIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvera.ecat.R.layout.view_overlay_searchview_dummy, LAYOUT_VIEWOVERLAYSEARCHVIEWDUMMY);
  }

  /**
   * Builds the binding for a single root view in three steps: map layoutId to a case number,
   * require a non-null tag on the view, then compare the tag against the exact strings this layout
   * can carry and construct the matching implementation. For example, R.layout.item_category_main
   * with tag "layout-it/item_category_main_0" maps to 8 and reaches the LAYOUT_ITEMCATEGORYMAIN
   * case. It fails the three de- checks and returns ItemCategoryMainBindingItImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so a layout id outside this table
    // comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive case numbers go on. An id that maps to 0 skips the tag check entirely and
    // drops to the final return null, so an untagged view is not an error for unknown layouts.
    if(localizedLayoutId > 0) {
      // The tag is compared with String.equals, so a tag that is not a String never matches and
      // ends in the IllegalArgumentException of its case.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to any folder variant, so it throws
      // a RuntimeException here before the switch is reached.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws. No case falls through to the next one,
      // and no case returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTHOMECATALOGUE: {
          // Tags take the form folder/layoutname_0. A layout that exists only in the default
          // folder accepts exactly one string.
          if ("layout/fragment_homecatalogue_0".equals(tag)) {
            return new FragmentHomecatalogueBindingImpl(component, view);
          }
          // The message includes the received tag, so a mismatch such as a tag belonging to
          // another layout shows which string actually arrived.
          throw new IllegalArgumentException("The tag for fragment_homecatalogue is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEDOCUMENTS: {
          if ("layout/fragment_homedocuments_0".equals(tag)) {
            return new FragmentHomedocumentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homedocuments is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCT: {
          if ("layout/fragment_product_0".equals(tag)) {
            return new FragmentProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTPHOTOS: {
          if ("layout/fragment_product_photos_0".equals(tag)) {
            return new FragmentProductPhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECYCLERVIEW: {
          if ("layout/fragment_recyclerview_0".equals(tag)) {
            return new FragmentRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECYCLERVIEWTOOLBAR: {
          if ("layout/fragment_recyclerview_toolbar_0".equals(tag)) {
            return new FragmentRecyclerviewToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recyclerview_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        // item_category_main has five folder variants: three German regional folders, an Italian
        // folder and the default folder. Each variant has its own implementation class, and the
        // tag's folder prefix alone decides which one is built.
        case  LAYOUT_ITEMCATEGORYMAIN: {
          // These checks are exact string matches, so a tag can match at most one branch and the
          // order of the tests does not change the result.
          if ("layout-de-rCH/item_category_main_0".equals(tag)) {
            return new ItemCategoryMainBindingDeRCHImpl(component, view);
          }
          if ("layout-de-rAT/item_category_main_0".equals(tag)) {
            return new ItemCategoryMainBindingDeRATImpl(component, view);
          }
          if ("layout-de-rDE/item_category_main_0".equals(tag)) {
            return new ItemCategoryMainBindingDeRDEImpl(component, view);
          }
          if ("layout-it/item_category_main_0".equals(tag)) {
            return new ItemCategoryMainBindingItImpl(component, view);
          }
          if ("layout/item_category_main_0".equals(tag)) {
            return new ItemCategoryMainBindingImpl(component, view);
          }
          // Reached for any tag outside those five strings, for example one naming a different
          // layout.
          throw new IllegalArgumentException("The tag for item_category_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCURRENTLANG: {
          if ("layout/item_current_lang_0".equals(tag)) {
            return new ItemCurrentLangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_current_lang is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATABASEUPDATE: {
          if ("layout/item_database_update_0".equals(tag)) {
            return new ItemDatabaseUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_database_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOCUMENT: {
          if ("layout/item_document_0".equals(tag)) {
            return new ItemDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOCUMENTCATEGORY: {
          if ("layout/item_document_category_0".equals(tag)) {
            return new ItemDocumentCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_document_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOCUMENTDOWNLOADED: {
          if ("layout/item_document_downloaded_0".equals(tag)) {
            return new ItemDocumentDownloadedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_document_downloaded is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOCUMENTGRID: {
          if ("layout/item_document_grid_0".equals(tag)) {
            return new ItemDocumentGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_document_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOCUMENTHEADERMORE: {
          if ("layout/item_document_header_more_0".equals(tag)) {
            return new ItemDocumentHeaderMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_document_header_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTER: {
          if ("layout/item_filter_0".equals(tag)) {
            return new ItemFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOOTER: {
          if ("layout/item_footer_0".equals(tag)) {
            return new ItemFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOOTERLINK: {
          if ("layout/item_footer_link_0".equals(tag)) {
            return new ItemFooterLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_footer_link is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADER: {
          if ("layout/item_header_0".equals(tag)) {
            return new ItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANG: {
          if ("layout/item_lang_0".equals(tag)) {
            return new ItemLangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lang is invalid. Received: " + tag);
        }
        // Three variants are accepted here: the default, sw600dp and sw600dp-land folders, each
        // with its own binding class.
        case  LAYOUT_ITEMNEWSCAROUSELDETAIL: {
          if ("layout/item_news_carousel_detail_0".equals(tag)) {
            return new ItemNewsCarouselDetailBindingImpl(component, view);
          }
          if ("layout-sw600dp/item_news_carousel_detail_0".equals(tag)) {
            return new ItemNewsCarouselDetailBindingSw600dpImpl(component, view);
          }
          if ("layout-sw600dp-land/item_news_carousel_detail_0".equals(tag)) {
            return new ItemNewsCarouselDetailBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_carousel_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCT: {
          if ("layout/item_product_0".equals(tag)) {
            return new ItemProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
        }
        // For item_product_carousel only the sw600dp folder string is accepted, and it builds
        // ItemProductCarouselBindingImpl. A tag of "layout/item_product_carousel_0" would reach
        // the throw below. InnerLayoutIdLookup likewise holds only the sw600dp tag for this
        // layout.
        case  LAYOUT_ITEMPRODUCTCAROUSEL: {
          if ("layout-sw600dp/item_product_carousel_0".equals(tag)) {
            return new ItemProductCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTCAROUSELPHOTO: {
          if ("layout/item_product_carousel_photo_0".equals(tag)) {
            return new ItemProductCarouselPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_carousel_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTCATEGORY: {
          if ("layout/item_product_category_0".equals(tag)) {
            return new ItemProductCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_category is invalid. Received: " + tag);
        }
        // The sw600dp variant builds the class with the Sw600dp suffix, while the default folder
        // builds the unsuffixed class. item_product_feature follows the same pattern just below.
        case  LAYOUT_ITEMPRODUCTDOCUMENT: {
          if ("layout-sw600dp/item_product_document_0".equals(tag)) {
            return new ItemProductDocumentBindingSw600dpImpl(component, view);
          }
          if ("layout/item_product_document_0".equals(tag)) {
            return new ItemProductDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTFEATURE: {
          if ("layout-sw600dp/item_product_feature_0".equals(tag)) {
            return new ItemProductFeatureBindingSw600dpImpl(component, view);
          }
          if ("layout/item_product_feature_0".equals(tag)) {
            return new ItemProductFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTFEATUREMORELESS: {
          if ("layout/item_product_feature_more_less_0".equals(tag)) {
            return new ItemProductFeatureMoreLessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_feature_more_less is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTINFORMATION: {
          if ("layout/item_product_information_0".equals(tag)) {
            return new ItemProductInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTSEARCHRESULT: {
          if ("layout/item_product_search_result_0".equals(tag)) {
            return new ItemProductSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECENTPRODUCT: {
          if ("layout/item_recent_product_0".equals(tag)) {
            return new ItemRecentProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recent_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRELATEDPRODUCT: {
          if ("layout/item_related_product_0".equals(tag)) {
            return new ItemRelatedProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_related_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEO: {
          if ("layout/item_video_0".equals(tag)) {
            return new ItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOGRID: {
          if ("layout/item_video_grid_0".equals(tag)) {
            return new ItemVideoGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOMIX: {
          if ("layout/item_video_mix_0".equals(tag)) {
            return new ItemVideoMixBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_mix is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWOVERLAYSEARCHVIEWDUMMY: {
          if ("layout/view_overlay_searchview_dummy_0".equals(tag)) {
            return new ViewOverlaySearchviewDummyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_overlay_searchview_dummy is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every
    // value stored in that table has a case that returns or throws.
    return null;
  }

  /**
   * Variant taking several root views. Only views[0] supplies the tag, and the other array
   * elements are never read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null without consulting the table.
    if(views != null && views.length != 0) {
      // Same lookup as in the single-view method: a result of 0 means the layout is not in this
      // table.
      final int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
        final Object tag = views[0].getTag();
        if(tag == null) {
          // A known layout whose first view has no tag throws, just as in the single-view method.
          throw new RuntimeException("view must have a tag");
        }
        // This switch holds no cases. For every layout in the table, a tagged first view still
        // ends at the return null below, so none of the 36 layouts gets a binding through this
        // method.
        switch(localizedLayoutId) {
        }
      }
    }
    return null;
  }

  /**
   * Works in the reverse direction of the tag check in getDataBinder: it turns a root view tag
   * back into its R.layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value returned for any tag the map does not hold.
    if (tag == null) {
      return 0;
    }
    // The map is many-to-one. For example, all five item_category_main folder tags return
    // R.layout.item_category_main.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test guards auto-unboxing, since unboxing the null Integer of a missing entry would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding-variable id to its name by reading InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it does not hold, so ids outside 0 to 9 yield null
    // rather than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on: the library's base-adapters mapper and a mapper from
   * another package. Each call builds a new list holding two new mapper objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.meltevik.sweetpotato.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds numeric binding-variable ids and their names. Among the code shown, only
   * convertBrIdToString reads it.
   */
  public static class InnerBrLookup {
    /**
     * Holds ten entries with ids 0 through 9, so the initial capacity of 10 matches the puts
     * below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 holds "_all", and ids 1 to 9 follow the alphabetical order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "categoryBusinessWrapper");
      sKeys.put(2, "images");
      sKeys.put(3, "label");
      sKeys.put(4, "model");
      sKeys.put(5, "news");
      sKeys.put(6, "product");
      sKeys.put(7, "productBusinessWrapper");
      sKeys.put(8, "productSearchResult");
      sKeys.put(9, "searchPlaceholderRes");
    }
  }

  /**
   * The tag-to-layout-id table read by getLayoutId. Its keys are the same strings getDataBinder
   * compares tags against, so a tag added in one place must be added in the other.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Holds 44 keys: one for each of the 36 layouts plus eight extra folder variants. The extras
     * are four more for item_category_main, two for item_news_carousel_detail, and one each for
     * item_product_document and item_product_feature. With HashMap's default load factor of 0.75,
     * a requested capacity of 44 rounds up to a table of 64 with a resize threshold of 48, so all
     * entries fit without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      // Each key has the form folder/name_0, and a layout present in several folders gets one key
      // per folder.
      sKeys.put("layout/fragment_homecatalogue_0", com.welvera.ecat.R.layout.fragment_homecatalogue);
      sKeys.put("layout/fragment_homedocuments_0", com.welvera.ecat.R.layout.fragment_homedocuments);
      sKeys.put("layout/fragment_product_0", com.welvera.ecat.R.layout.fragment_product);
      sKeys.put("layout/fragment_product_photos_0", com.welvera.ecat.R.layout.fragment_product_photos);
      sKeys.put("layout/fragment_recyclerview_0", com.welvera.ecat.R.layout.fragment_recyclerview);
      sKeys.put("layout/fragment_recyclerview_toolbar_0", com.welvera.ecat.R.layout.fragment_recyclerview_toolbar);
      sKeys.put("layout/fragment_search_0", com.welvera.ecat.R.layout.fragment_search);
      // These five keys share one value, so once a tag is converted to an id its folder prefix
      // cannot be recovered from the result.
      sKeys.put("layout-de-rCH/item_category_main_0", com.welvera.ecat.R.layout.item_category_main);
      sKeys.put("layout-de-rAT/item_category_main_0", com.welvera.ecat.R.layout.item_category_main);
      sKeys.put("layout-de-rDE/item_category_main_0", com.welvera.ecat.R.layout.item_category_main);
      sKeys.put("layout-it/item_category_main_0", com.welvera.ecat.R.layout.item_category_main);
      sKeys.put("layout/item_category_main_0", com.welvera.ecat.R.layout.item_category_main);
      sKeys.put("layout/item_current_lang_0", com.welvera.ecat.R.layout.item_current_lang);
      sKeys.put("layout/item_database_update_0", com.welvera.ecat.R.layout.item_database_update);
      sKeys.put("layout/item_document_0", com.welvera.ecat.R.layout.item_document);
      sKeys.put("layout/item_document_category_0", com.welvera.ecat.R.layout.item_document_category);
      sKeys.put("layout/item_document_downloaded_0", com.welvera.ecat.R.layout.item_document_downloaded);
      sKeys.put("layout/item_document_grid_0", com.welvera.ecat.R.layout.item_document_grid);
      sKeys.put("layout/item_document_header_more_0", com.welvera.ecat.R.layout.item_document_header_more);
      sKeys.put("layout/item_filter_0", com.welvera.ecat.R.layout.item_filter);
      sKeys.put("layout/item_footer_0", com.welvera.ecat.R.layout.item_footer);
      sKeys.put("layout/item_footer_link_0", com.welvera.ecat.R.layout.item_footer_link);
      sKeys.put("layout/item_header_0", com.welvera.ecat.R.layout.item_header);
      sKeys.put("layout/item_lang_0", com.welvera.ecat.R.layout.item_lang);
      sKeys.put("layout/item_news_carousel_detail_0", com.welvera.ecat.R.layout.item_news_carousel_detail);
      sKeys.put("layout-sw600dp/item_news_carousel_detail_0", com.welvera.ecat.R.layout.item_news_carousel_detail);
      sKeys.put("layout-sw600dp-land/item_news_carousel_detail_0", com.welvera.ecat.R.layout.item_news_carousel_detail);
      sKeys.put("layout/item_product_0", com.welvera.ecat.R.layout.item_product);
      // This layout's only key carries the sw600dp prefix, matching the single tag getDataBinder
      // accepts for it.
      sKeys.put("layout-sw600dp/item_product_carousel_0", com.welvera.ecat.R.layout.item_product_carousel);
      sKeys.put("layout/item_product_carousel_photo_0", com.welvera.ecat.R.layout.item_product_carousel_photo);
      sKeys.put("layout/item_product_category_0", com.welvera.ecat.R.layout.item_product_category);
      sKeys.put("layout-sw600dp/item_product_document_0", com.welvera.ecat.R.layout.item_product_document);
      sKeys.put("layout/item_product_document_0", com.welvera.ecat.R.layout.item_product_document);
      sKeys.put("layout-sw600dp/item_product_feature_0", com.welvera.ecat.R.layout.item_product_feature);
      sKeys.put("layout/item_product_feature_0", com.welvera.ecat.R.layout.item_product_feature);
      sKeys.put("layout/item_product_feature_more_less_0", com.welvera.ecat.R.layout.item_product_feature_more_less);
      sKeys.put("layout/item_product_information_0", com.welvera.ecat.R.layout.item_product_information);
      sKeys.put("layout/item_product_search_result_0", com.welvera.ecat.R.layout.item_product_search_result);
      sKeys.put("layout/item_recent_product_0", com.welvera.ecat.R.layout.item_recent_product);
      sKeys.put("layout/item_related_product_0", com.welvera.ecat.R.layout.item_related_product);
      sKeys.put("layout/item_video_0", com.welvera.ecat.R.layout.item_video);
      sKeys.put("layout/item_video_grid_0", com.welvera.ecat.R.layout.item_video_grid);
      sKeys.put("layout/item_video_mix_0", com.welvera.ecat.R.layout.item_video_mix);
      sKeys.put("layout/view_overlay_searchview_dummy_0", com.welvera.ecat.R.layout.view_overlay_searchview_dummy);
    }
  }
}
