/*
 * Reads product catalogue data from a SQLite database through Room and turns rows of the Products,
 * ProductShortDescriptions and ProductDescriptions tables into Product, ProductShortDescription
 * and ProductLongDescription objects, or single values such as a currency string or an id. Every
 * method runs the same sequence: it takes or builds its SQL, acquires a pooled statement sized to
 * its argument count, binds arguments from index 1, checks it is not inside a suspending
 * transaction, runs a blocking query, copies each row into an object, and in a finally block
 * closes the cursor and releases the statement. Methods that read whole rows resolve column
 * positions by name once, before reading any row. Single-row lookups return null when nothing
 * matches, and list lookups return a list that may be empty. The only state the methods share is
 * the RoomDatabase given to the constructor, so they can be called in any order.
 */
package com.welvera.ecat.room.ecat.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.welvera.ecat.bo.Product;
import com.welvera.ecat.bo.ProductLongDescription;
import com.welvera.ecat.bo.ProductShortDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the abstract query methods of ProductsDao by running SQL against the database passed
 * in and mapping rows by hand, one constructor call per row.
 */
public final class ProductsDao_Impl extends ProductsDao {
  /**
   * Database that every query runs on; it is set once in the constructor and is read by all the
   * methods, none of which keep any other state between calls.
   */
  public final RoomDatabase __db;

  /**
   * Stores the database without opening it or running any query, so the first database work
   * happens on the first method call.
   */
  public ProductsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns the PriceCurrency value of one row whose PriceCurrency is not NULL, or null when the
   * table has no such row; with no ORDER BY, the row picked among several is whichever SQLite
   * returns first.
   */
  @Override
  public String getPriceCurrency() {
    final String _sql = "SELECT PriceCurrency FROM Products WHERE PriceCurrency IS NOT NULL LIMIT 1";
    // Acquires a pooled statement with room for zero arguments; it must be handed back with
    // release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs before the blocking query so that a call made while the database is in a suspending
    // transaction fails here instead of running outside that transaction.
    __db.assertNotSuspendingTransaction();
    // Runs the query with the cursor left uncopied and no cancellation signal; the cursor stays
    // open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // The query selects one column, so index 0 is PriceCurrency; the WHERE clause means a
      // returned row never holds NULL there.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement in finally happens whether the read
      // succeeds or throws, so neither the cursor nor the pooled statement leaks.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every short description whose Value contains the given text anywhere, ignoring ASCII
   * case, as a list that is empty when nothing matches.
   */
  @Override
  public List<ProductShortDescription> searchShortDescription(String search) {
    // The argument is wrapped in percent signs inside SQL, so a search of "abc" becomes the
    // pattern "%abc%"; any % or _ in the search text also acts as a LIKE wildcard, and a null
    // search makes the whole pattern NULL, so no row matches.
    final String _sql = "SELECT * FROM ProductShortDescriptions WHERE Value LIKE '%' || ? || '%' COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite argument positions start at 1, so the single placeholder is position 1.
    int _argIndex = 1; 
    // A null search is bound as SQL NULL rather than passed to bindString.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the column order that SELECT * produces; a missing column throws here before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "Value");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "Language");
      // The row count only sets the list's starting capacity; rows are still added one at a time
      // in the loop below.
      final List<ProductShortDescription> _result = new ArrayList<ProductShortDescription>(_cursor.getCount());
      // moveToNext starts from before the first row, so the loop visits every row exactly once and
      // does not run at all for an empty result.
      while(_cursor.moveToNext()) {
        final ProductShortDescription _item;
        final long _tmpId;
        // A NULL Id, ProductId or Language would be read by getLong as 0, since these fields are
        // read as primitive longs.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpValue;
        // Value is read as a String, so a NULL Value reaches the constructor as null.
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final long _tmpLanguage;
        _tmpLanguage = _cursor.getLong(_cursorIndexOfLanguage);
        // Arguments go to the constructor in the order id, product id, value, language; reordering
        // them here would silently swap fields of the same type.
        _item = new ProductShortDescription(_tmpId,_tmpProductId,_tmpValue,_tmpLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the products whose Id is in the given list, sorted by Id ascending no matter how the
   * list is ordered; a null list throws when its size is read.
   */
  @Override
  public List<Product> getAll(List<Long> ids) {
    // The SQL is built at run time because the number of placeholders in the IN list depends on
    // how many ids are passed.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM Products WHERE Id IN (");
    final int _inputSize = ids.size();
    // Appends one ? per id separated by commas, so three ids give "IN (?,?,?)"; with zero ids the
    // list is empty, which SQLite accepts and matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The backtick-quoted Id sort gives a stable order, unlike getProducts, which has no ORDER BY.
    _stringBuilder.append(") ORDER BY `Id` ASC");
    final String _sql = _stringBuilder.toString();
    // The statement needs exactly one argument slot per id, since this query has no other
    // placeholders.
    final int _argCount = 0 + _inputSize;
    // Acquiring with the real argument count sizes the pooled statement to this query; each id
    // then fills one slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order from position 1: for ids [4, null, 9] the code binds 4 at 1,
    // NULL at 2 and 9 at 3, and only rows with Id 4 and 9 come back because Id = NULL is never
    // true.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      // Advancing after each element keeps positions in step with the placeholders appended
      // earlier; skipping it for null elements would shift later ids onto the wrong slots.
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // A repeated id in the list does not repeat a row, since IN matches each product row at most
    // once.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 21 Products columns are located by name before reading, so the loop below only does
      // positional reads.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "EAN");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "Reference");
      final int _cursorIndexOfPriorityImage = CursorUtil.getColumnIndexOrThrow(_cursor, "PriorityImage");
      final int _cursorIndexOfBaseUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "BaseUnit");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "Brand");
      final int _cursorIndexOfPackQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "PackQuantity");
      final int _cursorIndexOfMarketStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "MarketStatus");
      final int _cursorIndexOfPriceQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceQuantity");
      final int _cursorIndexOfPriceCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceCurrency");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Price");
      final int _cursorIndexOfPriceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceGroup");
      final int _cursorIndexOfPriceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceUnit");
      final int _cursorIndexOfENumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ENumber");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "Order");
      final int _cursorIndexOfFlagType = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagType");
      final int _cursorIndexOfFlagValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagValidFrom");
      final int _cursorIndexOfFlagValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagValidUntil");
      final int _cursorIndexOfZPL = CursorUtil.getColumnIndexOrThrow(_cursor, "ZPL");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "Market");
      // Capacity is taken from the row count, which is at most the number of distinct non-null ids
      // passed in.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item_1;
        final long _tmpId;
        // Numeric columns read with getLong yield 0 for NULL, while text columns read with
        // getString keep NULL as null.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpEan;
        _tmpEan = _cursor.getString(_cursorIndexOfEan);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        final long _tmpPriorityImage;
        _tmpPriorityImage = _cursor.getLong(_cursorIndexOfPriorityImage);
        final String _tmpBaseUnit;
        _tmpBaseUnit = _cursor.getString(_cursorIndexOfBaseUnit);
        final String _tmpBrand;
        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        final long _tmpPackQuantity;
        _tmpPackQuantity = _cursor.getLong(_cursorIndexOfPackQuantity);
        final String _tmpMarketStatus;
        _tmpMarketStatus = _cursor.getString(_cursorIndexOfMarketStatus);
        final long _tmpPriceQuantity;
        _tmpPriceQuantity = _cursor.getLong(_cursorIndexOfPriceQuantity);
        final String _tmpPriceCurrency;
        _tmpPriceCurrency = _cursor.getString(_cursorIndexOfPriceCurrency);
        final double _tmpPrice;
        // Price is read as a double, so a NULL price becomes 0.0 and cannot be told apart from a
        // real zero price.
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final String _tmpPriceGroup;
        _tmpPriceGroup = _cursor.getString(_cursorIndexOfPriceGroup);
        final String _tmpPriceUnit;
        _tmpPriceUnit = _cursor.getString(_cursorIndexOfPriceUnit);
        final String _tmpENumber;
        _tmpENumber = _cursor.getString(_cursorIndexOfENumber);
        final long _tmpOrder;
        _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
        final long _tmpFlagType;
        _tmpFlagType = _cursor.getLong(_cursorIndexOfFlagType);
        final String _tmpFlagValidFrom;
        _tmpFlagValidFrom = _cursor.getString(_cursorIndexOfFlagValidFrom);
        final String _tmpFlagValidUntil;
        _tmpFlagValidUntil = _cursor.getString(_cursorIndexOfFlagValidUntil);
        final int _tmpZPL;
        // ZPL is the only column read with getInt, so it is narrowed to a Java int.
        _tmpZPL = _cursor.getInt(_cursorIndexOfZPL);
        final long _tmpMarket;
        _tmpMarket = _cursor.getLong(_cursorIndexOfMarket);
        // The 21 constructor arguments follow the order of the column reads above; adding or
        // moving a column requires changing the lookup, the read and this argument list together.
        _item_1 = new Product(_tmpId,_tmpEan,_tmpCategoryId,_tmpReference,_tmpPriorityImage,_tmpBaseUnit,_tmpBrand,_tmpPackQuantity,_tmpMarketStatus,_tmpPriceQuantity,_tmpPriceCurrency,_tmpPrice,_tmpPriceGroup,_tmpPriceUnit,_tmpENumber,_tmpOrder,_tmpFlagType,_tmpFlagValidFrom,_tmpFlagValidUntil,_tmpZPL,_tmpMarket);
        _result.add(_item_1);
      }
      // The list is returned only after every row is mapped, and the cursor is closed in finally
      // right after.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the product with the given Id, or null when no row has that Id.
   */
  @Override
  public Product getProduct(long key) {
    // The key is bound with bindLong, so this query never binds NULL.
    final String _sql = "SELECT * FROM Products WHERE Id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "EAN");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "Reference");
      final int _cursorIndexOfPriorityImage = CursorUtil.getColumnIndexOrThrow(_cursor, "PriorityImage");
      final int _cursorIndexOfBaseUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "BaseUnit");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "Brand");
      final int _cursorIndexOfPackQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "PackQuantity");
      final int _cursorIndexOfMarketStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "MarketStatus");
      final int _cursorIndexOfPriceQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceQuantity");
      final int _cursorIndexOfPriceCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceCurrency");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Price");
      final int _cursorIndexOfPriceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceGroup");
      final int _cursorIndexOfPriceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceUnit");
      final int _cursorIndexOfENumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ENumber");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "Order");
      final int _cursorIndexOfFlagType = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagType");
      final int _cursorIndexOfFlagValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagValidFrom");
      final int _cursorIndexOfFlagValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagValidUntil");
      final int _cursorIndexOfZPL = CursorUtil.getColumnIndexOrThrow(_cursor, "ZPL");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "Market");
      final Product _result;
      // Only the first row is read; Id is expected to identify one product, and any further rows
      // would be ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpEan;
        _tmpEan = _cursor.getString(_cursorIndexOfEan);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        final long _tmpPriorityImage;
        _tmpPriorityImage = _cursor.getLong(_cursorIndexOfPriorityImage);
        final String _tmpBaseUnit;
        _tmpBaseUnit = _cursor.getString(_cursorIndexOfBaseUnit);
        final String _tmpBrand;
        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        final long _tmpPackQuantity;
        _tmpPackQuantity = _cursor.getLong(_cursorIndexOfPackQuantity);
        final String _tmpMarketStatus;
        _tmpMarketStatus = _cursor.getString(_cursorIndexOfMarketStatus);
        final long _tmpPriceQuantity;
        _tmpPriceQuantity = _cursor.getLong(_cursorIndexOfPriceQuantity);
        final String _tmpPriceCurrency;
        _tmpPriceCurrency = _cursor.getString(_cursorIndexOfPriceCurrency);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final String _tmpPriceGroup;
        _tmpPriceGroup = _cursor.getString(_cursorIndexOfPriceGroup);
        final String _tmpPriceUnit;
        _tmpPriceUnit = _cursor.getString(_cursorIndexOfPriceUnit);
        final String _tmpENumber;
        _tmpENumber = _cursor.getString(_cursorIndexOfENumber);
        final long _tmpOrder;
        _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
        final long _tmpFlagType;
        _tmpFlagType = _cursor.getLong(_cursorIndexOfFlagType);
        final String _tmpFlagValidFrom;
        _tmpFlagValidFrom = _cursor.getString(_cursorIndexOfFlagValidFrom);
        final String _tmpFlagValidUntil;
        _tmpFlagValidUntil = _cursor.getString(_cursorIndexOfFlagValidUntil);
        final int _tmpZPL;
        _tmpZPL = _cursor.getInt(_cursorIndexOfZPL);
        final long _tmpMarket;
        _tmpMarket = _cursor.getLong(_cursorIndexOfMarket);
        _result = new Product(_tmpId,_tmpEan,_tmpCategoryId,_tmpReference,_tmpPriorityImage,_tmpBaseUnit,_tmpBrand,_tmpPackQuantity,_tmpMarketStatus,_tmpPriceQuantity,_tmpPriceCurrency,_tmpPrice,_tmpPriceGroup,_tmpPriceUnit,_tmpENumber,_tmpOrder,_tmpFlagType,_tmpFlagValidFrom,_tmpFlagValidUntil,_tmpZPL,_tmpMarket);
      } else {
        // A missing product gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same lookup by a list of ids as getAll, with the same binding of nulls and the same empty-list
   * behaviour, but without ORDER BY, so rows come back in whatever order SQLite produces and not
   * in the order of keys.
   */
  @Override
  public List<Product> getProducts(List<Long> keys) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM Products WHERE Id IN (");
    final int _inputSize = keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Closing the IN list with no sort clause is the only difference between this SQL and the one
    // built in getAll.
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each key fills the next placeholder; a null key is bound as NULL and matches no row.
    for (Long _item : keys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "EAN");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "Reference");
      final int _cursorIndexOfPriorityImage = CursorUtil.getColumnIndexOrThrow(_cursor, "PriorityImage");
      final int _cursorIndexOfBaseUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "BaseUnit");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "Brand");
      final int _cursorIndexOfPackQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "PackQuantity");
      final int _cursorIndexOfMarketStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "MarketStatus");
      final int _cursorIndexOfPriceQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceQuantity");
      final int _cursorIndexOfPriceCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceCurrency");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Price");
      final int _cursorIndexOfPriceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceGroup");
      final int _cursorIndexOfPriceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceUnit");
      final int _cursorIndexOfENumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ENumber");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "Order");
      final int _cursorIndexOfFlagType = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagType");
      final int _cursorIndexOfFlagValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagValidFrom");
      final int _cursorIndexOfFlagValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagValidUntil");
      final int _cursorIndexOfZPL = CursorUtil.getColumnIndexOrThrow(_cursor, "ZPL");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "Market");
      // The list holds one product per matching row, so its size can be smaller than keys when ids
      // are missing, null or repeated.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpEan;
        _tmpEan = _cursor.getString(_cursorIndexOfEan);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        final long _tmpPriorityImage;
        _tmpPriorityImage = _cursor.getLong(_cursorIndexOfPriorityImage);
        final String _tmpBaseUnit;
        _tmpBaseUnit = _cursor.getString(_cursorIndexOfBaseUnit);
        final String _tmpBrand;
        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        final long _tmpPackQuantity;
        _tmpPackQuantity = _cursor.getLong(_cursorIndexOfPackQuantity);
        final String _tmpMarketStatus;
        _tmpMarketStatus = _cursor.getString(_cursorIndexOfMarketStatus);
        final long _tmpPriceQuantity;
        _tmpPriceQuantity = _cursor.getLong(_cursorIndexOfPriceQuantity);
        final String _tmpPriceCurrency;
        _tmpPriceCurrency = _cursor.getString(_cursorIndexOfPriceCurrency);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final String _tmpPriceGroup;
        _tmpPriceGroup = _cursor.getString(_cursorIndexOfPriceGroup);
        final String _tmpPriceUnit;
        _tmpPriceUnit = _cursor.getString(_cursorIndexOfPriceUnit);
        final String _tmpENumber;
        _tmpENumber = _cursor.getString(_cursorIndexOfENumber);
        final long _tmpOrder;
        _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
        final long _tmpFlagType;
        _tmpFlagType = _cursor.getLong(_cursorIndexOfFlagType);
        final String _tmpFlagValidFrom;
        _tmpFlagValidFrom = _cursor.getString(_cursorIndexOfFlagValidFrom);
        final String _tmpFlagValidUntil;
        _tmpFlagValidUntil = _cursor.getString(_cursorIndexOfFlagValidUntil);
        final int _tmpZPL;
        _tmpZPL = _cursor.getInt(_cursorIndexOfZPL);
        final long _tmpMarket;
        _tmpMarket = _cursor.getLong(_cursorIndexOfMarket);
        _item_1 = new Product(_tmpId,_tmpEan,_tmpCategoryId,_tmpReference,_tmpPriorityImage,_tmpBaseUnit,_tmpBrand,_tmpPackQuantity,_tmpMarketStatus,_tmpPriceQuantity,_tmpPriceCurrency,_tmpPrice,_tmpPriceGroup,_tmpPriceUnit,_tmpENumber,_tmpOrder,_tmpFlagType,_tmpFlagValidFrom,_tmpFlagValidUntil,_tmpZPL,_tmpMarket);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the products of one category, sorted by their Order column ascending, leaving out rows
   * whose MarketStatus is one of the codes listed in the SQL.
   */
  @Override
  public List<Product> getByCategoryId(long categoryId) {
    // Order is quoted with backticks because ORDER is an SQL keyword; a row whose MarketStatus is
    // NULL is also left out, since NULL NOT IN (...) is not true.
    final String _sql = "SELECT * FROM Products WHERE CategoryId = ? AND MarketStatus NOT IN ('3D', '3R', '5A', '5B', '5C', '5D', '5F', '5S', '5V', '7A') ORDER BY `Order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "EAN");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "Reference");
      final int _cursorIndexOfPriorityImage = CursorUtil.getColumnIndexOrThrow(_cursor, "PriorityImage");
      final int _cursorIndexOfBaseUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "BaseUnit");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "Brand");
      final int _cursorIndexOfPackQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "PackQuantity");
      final int _cursorIndexOfMarketStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "MarketStatus");
      final int _cursorIndexOfPriceQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceQuantity");
      final int _cursorIndexOfPriceCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceCurrency");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Price");
      final int _cursorIndexOfPriceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceGroup");
      final int _cursorIndexOfPriceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceUnit");
      final int _cursorIndexOfENumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ENumber");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "Order");
      final int _cursorIndexOfFlagType = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagType");
      final int _cursorIndexOfFlagValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagValidFrom");
      final int _cursorIndexOfFlagValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagValidUntil");
      final int _cursorIndexOfZPL = CursorUtil.getColumnIndexOrThrow(_cursor, "ZPL");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "Market");
      // The result is empty when the category has no products or when every product in it has one
      // of the excluded statuses.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpEan;
        _tmpEan = _cursor.getString(_cursorIndexOfEan);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        final long _tmpPriorityImage;
        _tmpPriorityImage = _cursor.getLong(_cursorIndexOfPriorityImage);
        final String _tmpBaseUnit;
        _tmpBaseUnit = _cursor.getString(_cursorIndexOfBaseUnit);
        final String _tmpBrand;
        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        final long _tmpPackQuantity;
        _tmpPackQuantity = _cursor.getLong(_cursorIndexOfPackQuantity);
        final String _tmpMarketStatus;
        _tmpMarketStatus = _cursor.getString(_cursorIndexOfMarketStatus);
        final long _tmpPriceQuantity;
        _tmpPriceQuantity = _cursor.getLong(_cursorIndexOfPriceQuantity);
        final String _tmpPriceCurrency;
        _tmpPriceCurrency = _cursor.getString(_cursorIndexOfPriceCurrency);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final String _tmpPriceGroup;
        _tmpPriceGroup = _cursor.getString(_cursorIndexOfPriceGroup);
        final String _tmpPriceUnit;
        _tmpPriceUnit = _cursor.getString(_cursorIndexOfPriceUnit);
        final String _tmpENumber;
        _tmpENumber = _cursor.getString(_cursorIndexOfENumber);
        final long _tmpOrder;
        _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
        final long _tmpFlagType;
        _tmpFlagType = _cursor.getLong(_cursorIndexOfFlagType);
        final String _tmpFlagValidFrom;
        _tmpFlagValidFrom = _cursor.getString(_cursorIndexOfFlagValidFrom);
        final String _tmpFlagValidUntil;
        _tmpFlagValidUntil = _cursor.getString(_cursorIndexOfFlagValidUntil);
        final int _tmpZPL;
        _tmpZPL = _cursor.getInt(_cursorIndexOfZPL);
        final long _tmpMarket;
        _tmpMarket = _cursor.getLong(_cursorIndexOfMarket);
        _item = new Product(_tmpId,_tmpEan,_tmpCategoryId,_tmpReference,_tmpPriorityImage,_tmpBaseUnit,_tmpBrand,_tmpPackQuantity,_tmpMarketStatus,_tmpPriceQuantity,_tmpPriceCurrency,_tmpPrice,_tmpPriceGroup,_tmpPriceUnit,_tmpENumber,_tmpOrder,_tmpFlagType,_tmpFlagValidFrom,_tmpFlagValidUntil,_tmpZPL,_tmpMarket);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the single long description with the lowest Id for the given product, from the
   * ProductDescriptions table, or null when the product has none.
   */
  @Override
  public ProductLongDescription getLongDescription(long productId) {
    // ORDER BY Id with LIMIT 1 picks one row even when a product has several descriptions, for
    // example in several languages, and makes the choice repeatable between calls.
    final String _sql = "SELECT * FROM ProductDescriptions WHERE ProductId = ? ORDER BY Id LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "Value");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "Language");
      final ProductLongDescription _result;
      // Language is not part of the filter, so the row returned depends only on the lowest Id.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final long _tmpLanguage;
        _tmpLanguage = _cursor.getLong(_cursorIndexOfLanguage);
        _result = new ProductLongDescription(_tmpId,_tmpProductId,_tmpValue,_tmpLanguage);
      } else {
        // No description row for the product gives null, not an empty description.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the short description with the lowest Id for the given product, or null when it has
   * none; searchShortDescription reads the same table but by text instead of product.
   */
  @Override
  public ProductShortDescription getShortDescription(long productId) {
    // Same pick-the-lowest-Id rule as getLongDescription, applied to ProductShortDescriptions.
    final String _sql = "SELECT * FROM ProductShortDescriptions WHERE ProductId = ? ORDER BY Id LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "Value");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "Language");
      final ProductShortDescription _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final long _tmpLanguage;
        _tmpLanguage = _cursor.getLong(_cursorIndexOfLanguage);
        _result = new ProductShortDescription(_tmpId,_tmpProductId,_tmpValue,_tmpLanguage);
      } else {
        // A product without any short description yields null here, so callers must handle that
        // case.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns products whose Reference matches the given LIKE pattern, ignoring ASCII case.
   */
  @Override
  public List<Product> search(String search) {
    // Unlike searchShortDescription, no percent signs are added around the argument, so "AB12"
    // matches only a whole reference equal to it ignoring case, and a caller wanting a partial
    // match must put % or _ in the text itself.
    final String _sql = "SELECT * FROM Products WHERE Reference LIKE ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1; 
    // A null search is bound as NULL, and LIKE against NULL matches nothing, so the result is an
    // empty list.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "EAN");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "Reference");
      final int _cursorIndexOfPriorityImage = CursorUtil.getColumnIndexOrThrow(_cursor, "PriorityImage");
      final int _cursorIndexOfBaseUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "BaseUnit");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "Brand");
      final int _cursorIndexOfPackQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "PackQuantity");
      final int _cursorIndexOfMarketStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "MarketStatus");
      final int _cursorIndexOfPriceQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceQuantity");
      final int _cursorIndexOfPriceCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceCurrency");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Price");
      final int _cursorIndexOfPriceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceGroup");
      final int _cursorIndexOfPriceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceUnit");
      final int _cursorIndexOfENumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ENumber");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "Order");
      final int _cursorIndexOfFlagType = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagType");
      final int _cursorIndexOfFlagValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagValidFrom");
      final int _cursorIndexOfFlagValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagValidUntil");
      final int _cursorIndexOfZPL = CursorUtil.getColumnIndexOrThrow(_cursor, "ZPL");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "Market");
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpEan;
        _tmpEan = _cursor.getString(_cursorIndexOfEan);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        final long _tmpPriorityImage;
        _tmpPriorityImage = _cursor.getLong(_cursorIndexOfPriorityImage);
        final String _tmpBaseUnit;
        _tmpBaseUnit = _cursor.getString(_cursorIndexOfBaseUnit);
        final String _tmpBrand;
        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        final long _tmpPackQuantity;
        _tmpPackQuantity = _cursor.getLong(_cursorIndexOfPackQuantity);
        final String _tmpMarketStatus;
        _tmpMarketStatus = _cursor.getString(_cursorIndexOfMarketStatus);
        final long _tmpPriceQuantity;
        _tmpPriceQuantity = _cursor.getLong(_cursorIndexOfPriceQuantity);
        final String _tmpPriceCurrency;
        _tmpPriceCurrency = _cursor.getString(_cursorIndexOfPriceCurrency);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final String _tmpPriceGroup;
        _tmpPriceGroup = _cursor.getString(_cursorIndexOfPriceGroup);
        final String _tmpPriceUnit;
        _tmpPriceUnit = _cursor.getString(_cursorIndexOfPriceUnit);
        final String _tmpENumber;
        _tmpENumber = _cursor.getString(_cursorIndexOfENumber);
        final long _tmpOrder;
        _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
        final long _tmpFlagType;
        _tmpFlagType = _cursor.getLong(_cursorIndexOfFlagType);
        final String _tmpFlagValidFrom;
        _tmpFlagValidFrom = _cursor.getString(_cursorIndexOfFlagValidFrom);
        final String _tmpFlagValidUntil;
        _tmpFlagValidUntil = _cursor.getString(_cursorIndexOfFlagValidUntil);
        final int _tmpZPL;
        _tmpZPL = _cursor.getInt(_cursorIndexOfZPL);
        final long _tmpMarket;
        _tmpMarket = _cursor.getLong(_cursorIndexOfMarket);
        _item = new Product(_tmpId,_tmpEan,_tmpCategoryId,_tmpReference,_tmpPriorityImage,_tmpBaseUnit,_tmpBrand,_tmpPackQuantity,_tmpMarketStatus,_tmpPriceQuantity,_tmpPriceCurrency,_tmpPrice,_tmpPriceGroup,_tmpPriceUnit,_tmpENumber,_tmpOrder,_tmpFlagType,_tmpFlagValidFrom,_tmpFlagValidUntil,_tmpZPL,_tmpMarket);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the Id of a product whose Reference equals the given text exactly, or null when there
   * is none; comparison uses plain = with the column's own collation, not the case-insensitive
   * match of search.
   */
  @Override
  public Long getIdByRef(String ref) {
    // With no ORDER BY or LIMIT, when several products share one reference only the first row
    // returned is used.
    final String _sql = "SELECT Id FROM Products WHERE Reference = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1; 
    if (ref == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ref);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // moveToFirst returns false when no product has this reference, which leads to the null
      // result below.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        // The id is boxed as a Long so a NULL Id can be returned as null instead of getLong
        // turning it into 0.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        // Returning null here as well means the caller cannot tell a missing reference from a row
        // whose Id is NULL.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
