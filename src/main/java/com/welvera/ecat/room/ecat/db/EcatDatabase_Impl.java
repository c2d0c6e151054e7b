/*
 * Implements the catalogue's Room database. createOpenHelper wires a RoomOpenHelper delegate that
 * builds 28 tables, with their indices and cascading foreign keys, at schema version 3. The same
 * delegate checks an existing file against that schema and drops every table for a destructive
 * migration. On each open it turns on SQLite foreign-key enforcement and starts the invalidation
 * tracker, whose table list comes from createInvalidationTracker. clearAllTables empties those
 * same 28 tables in one transaction, then checkpoints and vacuums the file. Each of the 16 DAO
 * getters creates its implementation on first call, under a lock on this database, and returns
 * that one instance afterwards.
 */
package com.welvera.ecat.room.ecat.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welvera.ecat.room.ecat.dao.AccessoriesDao;
import com.welvera.ecat.room.ecat.dao.AccessoriesDao_Impl;
import com.welvera.ecat.room.ecat.dao.CategoriesDao;
import com.welvera.ecat.room.ecat.dao.CategoriesDao_Impl;
import com.welvera.ecat.room.ecat.dao.CategoryNamesDao;
import com.welvera.ecat.room.ecat.dao.CategoryNamesDao_Impl;
import com.welvera.ecat.room.ecat.dao.DocumentCaptionsDao;
import com.welvera.ecat.room.ecat.dao.DocumentCaptionsDao_Impl;
import com.welvera.ecat.room.ecat.dao.DocumentDescriptionsDao;
import com.welvera.ecat.room.ecat.dao.DocumentDescriptionsDao_Impl;
import com.welvera.ecat.room.ecat.dao.DocumentsDao;
import com.welvera.ecat.room.ecat.dao.DocumentsDao_Impl;
import com.welvera.ecat.room.ecat.dao.FeatureDescriptionsDao;
import com.welvera.ecat.room.ecat.dao.FeatureDescriptionsDao_Impl;
import com.welvera.ecat.room.ecat.dao.MarketRulesDao;
import com.welvera.ecat.room.ecat.dao.MarketRulesDao_Impl;
import com.welvera.ecat.room.ecat.dao.NewsDao;
import com.welvera.ecat.room.ecat.dao.NewsDao_Impl;
import com.welvera.ecat.room.ecat.dao.PDownloadsDao;
import com.welvera.ecat.room.ecat.dao.PDownloadsDao_Impl;
import com.welvera.ecat.room.ecat.dao.PFeatureValuesDao;
import com.welvera.ecat.room.ecat.dao.PFeatureValuesDao_Impl;
import com.welvera.ecat.room.ecat.dao.PFeaturesDao;
import com.welvera.ecat.room.ecat.dao.PFeaturesDao_Impl;
import com.welvera.ecat.room.ecat.dao.PImagesDao;
import com.welvera.ecat.room.ecat.dao.PImagesDao_Impl;
import com.welvera.ecat.room.ecat.dao.ProductShortDescriptionsDao;
import com.welvera.ecat.room.ecat.dao.ProductShortDescriptionsDao_Impl;
import com.welvera.ecat.room.ecat.dao.ProductsDao;
import com.welvera.ecat.room.ecat.dao.ProductsDao_Impl;
import com.welvera.ecat.room.ecat.dao.SearchDao;
import com.welvera.ecat.room.ecat.dao.SearchDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Extends EcatDatabase with its open helper, its invalidation tracker, table clearing and one
 * accessor per DAO type. RoomDatabase calls createOpenHelper and createInvalidationTracker itself
 * when it is set up from a DatabaseConfiguration.
 */
public final class EcatDatabase_Impl extends EcatDatabase {
  /**
   * Each DAO field starts null and its getter below fills it at most once. The field is volatile,
   * so a fully built instance written under the lock is visible to threads that read the field
   * without taking the lock.
   */
  public volatile AccessoriesDao _accessoriesDao;

  public volatile CategoriesDao _categoriesDao;

  public volatile CategoryNamesDao _categoryNamesDao;

  public volatile DocumentsDao _documentsDao;

  public volatile DocumentCaptionsDao _documentCaptionsDao;

  public volatile DocumentDescriptionsDao _documentDescriptionsDao;

  public volatile FeatureDescriptionsDao _featureDescriptionsDao;

  /**
   * Filled by marketRuleDao, whose name is singular while this field, its type and the table it is
   * named after are plural.
   */
  public volatile MarketRulesDao _marketRulesDao;

  public volatile NewsDao _newsDao;

  public volatile PDownloadsDao _pDownloadsDao;

  public volatile PFeaturesDao _pFeaturesDao;

  public volatile PFeatureValuesDao _pFeatureValuesDao;

  public volatile PImagesDao _pImagesDao;

  public volatile ProductsDao _productsDao;

  public volatile ProductShortDescriptionsDao _productShortDescriptionsDao;

  public volatile SearchDao _searchDao;

  /**
   * Builds the SupportSQLiteOpenHelper that RoomDatabase keeps for all its connections. The
   * RoomOpenHelper callback carries the whole schema: create, drop, open hooks and validation. The
   * factory from the configuration turns that callback into the concrete helper.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(3) fixes the schema version at 3, and RoomOpenHelper compares it with the file's
    // version to decide whether to create, migrate or just open. It also compares the identity
    // value stored in room_master_table against the first of the two strings passed after this
    // delegate, and accepts the second as a legacy alternative.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs for a database with no schema yet, and again right after dropAllTables during a
      // destructive rebuild. Every statement uses IF NOT EXISTS, so objects that already exist are
      // left with their rows. Tables can be created in any order because SQLite checks a FOREIGN
      // KEY's parent only when rows change; that is why Accessories can name Products before
      // Products exists.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Languages has no foreign keys, and no other table points at it. The Language columns
        // elsewhere are plain INTEGERs, so deleting a row here removes nothing in any other table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Languages` (`Id` INTEGER NOT NULL, `Value` INTEGER NOT NULL, `Name` TEXT, PRIMARY KEY(`Id`))");
        // Every table in this method gets a plain, non-unique index on Id even though Id is
        // already its PRIMARY KEY. onValidateSchema expects each of these index names, so an index
        // dropped here but still listed there makes validation fail.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Languages_Id` ON `Languages` (`Id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Languages_Value` ON `Languages` (`Value`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Languages_Name` ON `Languages` (`Name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Accessories` (`Id` INTEGER NOT NULL, `ProductId` INTEGER NOT NULL, `ReferencedProductId` INTEGER NOT NULL, `Type` INTEGER NOT NULL, `Market` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`ProductId`) REFERENCES `Products`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Accessories_Id` ON `Accessories` (`Id`)");
        // Indexing the child key lets a cascade from Products, and any lookup by product, find
        // matching rows without scanning the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Accessories_ProductId` ON `Accessories` (`ProductId`)");
        // Standalone table holding two nullable TEXT columns besides Id, with no foreign keys in
        // or out.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BrandMappings` (`Id` INTEGER NOT NULL, `Brand` TEXT, `MappedBrand` TEXT, PRIMARY KEY(`Id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BrandMappings_Id` ON `BrandMappings` (`Id`)");
        // Categories forms a tree through the self-reference on ParentId, which is nullable so
        // top-level rows can hold NULL. With enforcement on, deleting category 5 removes every row
        // whose ParentId is 5, then their children in turn, and everything that cascades from each
        // removed category. `Order` is an SQL keyword, so the backticks around it are needed here
        // and in any query that names it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Categories` (`Id` INTEGER NOT NULL, `ParentId` INTEGER, `Level` INTEGER NOT NULL, `Brand` INTEGER, `Image` TEXT, `Status` TEXT, `FlagType` INTEGER NOT NULL, `FlagValidFrom` TEXT, `FlagValidUntil` TEXT, `Order` INTEGER NOT NULL, `ImageSize` INTEGER NOT NULL, `Market` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`ParentId`) REFERENCES `Categories`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Categories_Id` ON `Categories` (`Id`)");
        // Each category removed by the recursive cascade triggers a search for rows naming it as
        // parent, and this index keeps that search from scanning the table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Categories_ParentId` ON `Categories` (`ParentId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Categories_Order` ON `Categories` (`Order`)");
        // One of four per-category tables, with CategoryLogoImages, CategoryNames and
        // CategoryRangeNames, that cascade from Categories on CategoryId. Unlike CategoryNames it
        // has no index on Language, and onValidateSchema expects exactly that.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CategoryDetails` (`Id` INTEGER NOT NULL, `CategoryId` INTEGER NOT NULL, `Value` TEXT, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`CategoryId`) REFERENCES `Categories`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CategoryDetails_Id` ON `CategoryDetails` (`Id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CategoryDetails_CategoryId` ON `CategoryDetails` (`CategoryId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CategoryDetails_Value` ON `CategoryDetails` (`Value`)");
        // Shares the Type, Name, Style and Size layout of PImages but hangs off a category, not a
        // product, and has no Market column. A category's logo rows disappear when the category
        // does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CategoryLogoImages` (`Id` INTEGER NOT NULL, `CategoryId` INTEGER NOT NULL, `Language` INTEGER NOT NULL, `Type` TEXT, `Name` TEXT, `Style` TEXT, `Size` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`CategoryId`) REFERENCES `Categories`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CategoryLogoImages_Id` ON `CategoryLogoImages` (`Id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CategoryLogoImages_CategoryId` ON `CategoryLogoImages` (`CategoryId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CategoryLogoImages_Language` ON `CategoryLogoImages` (`Language`)");
        // No unique constraint covers CategoryId together with Language, so several rows for the
        // same category and language can coexist. Value and Language each get their own index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CategoryNames` (`Id` INTEGER NOT NULL, `CategoryId` INTEGER NOT NULL, `Value` TEXT, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`CategoryId`) REFERENCES `Categories`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CategoryNames_Id` ON `CategoryNames` (`Id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CategoryNames_CategoryId` ON `CategoryNames` (`CategoryId`)");
        // The Value index is non-unique, so identical text for different categories or languages
        // is allowed. A NULL Value is allowed as well, since the column is nullable.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CategoryNames_Value` ON `CategoryNames` (`Value`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CategoryNames_Language` ON `CategoryNames` (`Language`)");
        // Same columns, indices and cascade from Categories as CategoryNames, under a different
        // table name. A change meant for both tables has to be made in both CREATE statements and
        // in both validation blocks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CategoryRangeNames` (`Id` INTEGER NOT NULL, `CategoryId` INTEGER NOT NULL, `Value` TEXT, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`CategoryId`) REFERENCES `Categories`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CategoryRangeNames_Id` ON `CategoryRangeNames` (`Id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CategoryRangeNames_CategoryId` ON `CategoryRangeNames` (`CategoryId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CategoryRangeNames_Value` ON `CategoryRangeNames` (`Value`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CategoryRangeNames_Language` ON `CategoryRangeNames` (`Language`)");
        // Documents is a parent with no foreign keys of its own. Deleting a document cascades to
        // DocumentCaptions, to DocumentDescriptions and to every PDownloads row whose DocumentId
        // names it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Documents` (`Id` INTEGER NOT NULL, `Type` TEXT, `File` TEXT, `Url` TEXT, `Size` INTEGER NOT NULL, `Language` INTEGER NOT NULL, `Market` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Documents_Id` ON `Documents` (`Id`)");
        // Cascades from Documents on DocumentId and carries four indices: Id, the parent key,
        // Value and Language.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentCaptions` (`Id` INTEGER NOT NULL, `DocumentId` INTEGER NOT NULL, `Value` TEXT, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`DocumentId`) REFERENCES `Documents`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DocumentCaptions_Id` ON `DocumentCaptions` (`Id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DocumentCaptions_DocumentId` ON `DocumentCaptions` (`DocumentId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DocumentCaptions_Value` ON `DocumentCaptions` (`Value`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DocumentCaptions_Language` ON `DocumentCaptions` (`Language`)");
        // Same layout and cascade as DocumentCaptions; the two differ only in table and index
        // names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentDescriptions` (`Id` INTEGER NOT NULL, `DocumentId` INTEGER NOT NULL, `Value` TEXT, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`DocumentId`) REFERENCES `Documents`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DocumentDescriptions_Id` ON `DocumentDescriptions` (`Id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DocumentDescriptions_DocumentId` ON `DocumentDescriptions` (`DocumentId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DocumentDescriptions_Value` ON `DocumentDescriptions` (`Value`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DocumentDescriptions_Language` ON `DocumentDescriptions` (`Language`)");
        // CategoryId here is nullable TEXT with no foreign key, so these rows are not tied to
        // Categories and survive a category delete. Downloads is the parent of DownloadTitles and
        // of the DownloadId column in PDownloads. IsManual, ForOldArticles, MobilCat and Market
        // are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Downloads` (`Id` INTEGER NOT NULL, `CategoryId` TEXT, `Hierarchy` TEXT, `DisplayTab` TEXT, `CatType` TEXT, `IsManual` INTEGER NOT NULL, `ForOldArticles` INTEGER NOT NULL, `MobilCat` INTEGER NOT NULL, `Market` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Downloads_Id` ON `Downloads` (`Id`)");
        // Cascades from Downloads on DownloadId, with the same four-index layout as the other
        // per-parent text tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadTitles` (`Id` INTEGER NOT NULL, `DownloadId` INTEGER NOT NULL, `Value` TEXT, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`DownloadId`) REFERENCES `Downloads`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DownloadTitles_Id` ON `DownloadTitles` (`Id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DownloadTitles_DownloadId` ON `DownloadTitles` (`DownloadId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DownloadTitles_Value` ON `DownloadTitles` (`Value`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DownloadTitles_Language` ON `DownloadTitles` (`Language`)");
        // Features is the parent of FeatureDescriptions and of PFeatures.FeatureId. Removing a
        // feature also removes each PFeatures row for it and, one level further, those rows'
        // PFeatureValues.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Features` (`Id` INTEGER NOT NULL, `Type` TEXT, `Market` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Features_Id` ON `Features` (`Id`)");
        // Cascades from Features on FeatureId and indexes Id, FeatureId, Value and Language.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeatureDescriptions` (`Id` INTEGER NOT NULL, `FeatureId` INTEGER NOT NULL, `Value` TEXT, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`FeatureId`) REFERENCES `Features`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FeatureDescriptions_Id` ON `FeatureDescriptions` (`Id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FeatureDescriptions_FeatureId` ON `FeatureDescriptions` (`FeatureId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FeatureDescriptions_Value` ON `FeatureDescriptions` (`Value`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FeatureDescriptions_Language` ON `FeatureDescriptions` (`Language`)");
        // A single row type with 28 columns and no foreign keys. Every INTEGER column is NOT NULL
        // and every TEXT column is nullable. onValidateSchema checks each of them, so a column
        // added in one place but not the other fails validation when the database opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MarketRules` (`Id` INTEGER NOT NULL, `SkipLevel2` INTEGER NOT NULL, `SkipLevel3` INTEGER NOT NULL, `HidePriceGroup` INTEGER NOT NULL, `HidePrice` INTEGER NOT NULL, `ContactUsAlwaysStatic` INTEGER NOT NULL, `UseProductShortDescription` INTEGER NOT NULL, `DocumentBaseUrl` TEXT, `ImageBaseUrl` TEXT, `ContactUsPhoneUrl` TEXT, `ContactUsTabletUrl` TEXT, `InitialTabIsCatalog` INTEGER NOT NULL, `InitialProductSearchResults` INTEGER NOT NULL, `DisplayReverseRelationships` INTEGER NOT NULL, `HidePriceInProjectList` INTEGER NOT NULL, `ShowBrand` INTEGER NOT NULL, `UsesMyWelvera` INTEGER NOT NULL, `HideSubprojectByDefault` INTEGER NOT NULL, `DisplayENumber` INTEGER NOT NULL, `ShareDocumentContent` TEXT, `MyWelveraRegisterUrl` TEXT, `MyWelveraUpgradeUrl` TEXT, `FlagLevels` TEXT, `ApplicationSymbols` TEXT, `ConsiderChildCategoriesAsTopLevel` TEXT, `Multibranded` INTEGER NOT NULL, `HasServices` INTEGER NOT NULL, `DocumentsActive` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MarketRules_Id` ON `MarketRules` (`Id`)");
        // Standalone table with 15 columns, indexed on Position and Language. ClickItemId and
        // ClickProductItemId are nullable TEXT, and neither has a foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `News` (`Id` INTEGER NOT NULL, `Position` INTEGER NOT NULL, `Title` TEXT, `Description` TEXT, `ImageUrl` TEXT, `ImageFileName` TEXT, `FullImageUrl` TEXT, `FullImageFileName` TEXT, `FullDescription` TEXT, `ClickUrl` TEXT, `ClickItemId` TEXT, `ClickProductItemId` TEXT, `ImageSize` INTEGER NOT NULL, `ImageFullSize` INTEGER NOT NULL, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_News_Id` ON `News` (`Id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_News_Position` ON `News` (`Position`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_News_Language` ON `News` (`Language`)");
        // OldRef and NewRef are nullable TEXT with no foreign key to Products, so nothing cascades
        // into or out of this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OldProductRefs` (`Id` INTEGER NOT NULL, `OldRef` TEXT, `NewRef` TEXT, PRIMARY KEY(`Id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_OldProductRefs_Id` ON `OldProductRefs` (`Id`)");
        // PDownloads has three cascading parents: a row goes when its Documents, Products or
        // Downloads row goes, whichever happens first. All three key columns are NOT NULL, so with
        // enforcement on, an insert fails unless all three parent rows exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PDownloads` (`Id` INTEGER NOT NULL, `Order` INTEGER NOT NULL, `Market` INTEGER NOT NULL, `DocumentId` INTEGER NOT NULL, `ProductId` INTEGER NOT NULL, `DownloadId` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`DocumentId`) REFERENCES `Documents`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`ProductId`) REFERENCES `Products`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`DownloadId`) REFERENCES `Downloads`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PDownloads_Id` ON `PDownloads` (`Id`)");
        // `Order` also needs backticks inside an index's column list.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PDownloads_Order` ON `PDownloads` (`Order`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PDownloads_DownloadId` ON `PDownloads` (`DownloadId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PDownloads_DocumentId` ON `PDownloads` (`DocumentId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PDownloads_ProductId` ON `PDownloads` (`ProductId`)");
        // Links a product to a feature and cascades from both. It is also the parent of
        // PFeatureValues, so deleting product 7 removes its PFeatures rows and each of their
        // PFeatureValues rows in the same statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PFeatures` (`Id` INTEGER NOT NULL, `ProductId` INTEGER NOT NULL, `FeatureId` INTEGER NOT NULL, `DataType` INTEGER NOT NULL, `DisplayWeb` INTEGER NOT NULL, `DisplayTT` INTEGER NOT NULL, `Filterable` INTEGER NOT NULL, `OnlyValue` INTEGER NOT NULL, `Market` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`ProductId`) REFERENCES `Products`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`FeatureId`) REFERENCES `Features`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PFeatures_Id` ON `PFeatures` (`Id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PFeatures_ProductId` ON `PFeatures` (`ProductId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PFeatures_FeatureId` ON `PFeatures` (`FeatureId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PFeatures_DisplayWeb` ON `PFeatures` (`DisplayWeb`)");
        // Cascades from PFeatures on PFeatureId. That makes it a grandchild of both Products and
        // Features, and the last link in the longest cascade chain, which starts at Categories.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PFeatureValues` (`Id` INTEGER NOT NULL, `PFeatureId` INTEGER NOT NULL, `Value` TEXT, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`PFeatureId`) REFERENCES `PFeatures`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PFeatureValues_Id` ON `PFeatureValues` (`Id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PFeatureValues_PFeatureId` ON `PFeatureValues` (`PFeatureId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PFeatureValues_Value` ON `PFeatureValues` (`Value`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PFeatureValues_Language` ON `PFeatureValues` (`Language`)");
        // Cascades from Products on ProductId and indexes Language alongside the key. Type, Name
        // and Style are nullable TEXT; Size and Market are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PImages` (`Id` INTEGER NOT NULL, `ProductId` INTEGER NOT NULL, `Language` INTEGER NOT NULL, `Type` TEXT, `Name` TEXT, `Style` TEXT, `Size` INTEGER NOT NULL, `Market` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`ProductId`) REFERENCES `Products`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PImages_Id` ON `PImages` (`Id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PImages_ProductId` ON `PImages` (`ProductId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PImages_Language` ON `PImages` (`Language`)");
        // Cascades from Categories on CategoryId and is the parent of Accessories, PDownloads,
        // PFeatures, PImages, ProductDescriptions and ProductShortDescriptions. Counting
        // PFeatureValues, one product delete reaches seven tables. Price is the only REAL column
        // in the schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Products` (`Id` INTEGER NOT NULL, `EAN` TEXT, `CategoryId` INTEGER NOT NULL, `Reference` TEXT, `PriorityImage` INTEGER NOT NULL, `BaseUnit` TEXT, `Brand` TEXT, `PackQuantity` INTEGER NOT NULL, `MarketStatus` TEXT, `PriceQuantity` INTEGER NOT NULL, `PriceCurrency` TEXT, `Price` REAL NOT NULL, `PriceGroup` TEXT, `PriceUnit` TEXT, `ENumber` TEXT, `Order` INTEGER NOT NULL, `FlagType` INTEGER NOT NULL, `FlagValidFrom` TEXT, `FlagValidUntil` TEXT, `ZPL` INTEGER NOT NULL, `Market` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`CategoryId`) REFERENCES `Categories`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Products_Id` ON `Products` (`Id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Products_CategoryId` ON `Products` (`CategoryId`)");
        // Reference is nullable TEXT and its index is non-unique, so two products may share a
        // reference and several may have none.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Products_Reference` ON `Products` (`Reference`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Products_Order` ON `Products` (`Order`)");
        // Cascades from Products on ProductId, with the same four-index layout as
        // ProductShortDescriptions.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductDescriptions` (`Id` INTEGER NOT NULL, `ProductId` INTEGER NOT NULL, `Value` TEXT, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`ProductId`) REFERENCES `Products`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ProductDescriptions_Id` ON `ProductDescriptions` (`Id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ProductDescriptions_ProductId` ON `ProductDescriptions` (`ProductId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ProductDescriptions_Value` ON `ProductDescriptions` (`Value`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ProductDescriptions_Language` ON `ProductDescriptions` (`Language`)");
        // Identical in structure to ProductDescriptions; only the table and index names differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductShortDescriptions` (`Id` INTEGER NOT NULL, `ProductId` INTEGER NOT NULL, `Value` TEXT, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`ProductId`) REFERENCES `Products`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ProductShortDescriptions_Id` ON `ProductShortDescriptions` (`Id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ProductShortDescriptions_ProductId` ON `ProductShortDescriptions` (`ProductId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ProductShortDescriptions_Value` ON `ProductShortDescriptions` (`Value`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ProductShortDescriptions_Language` ON `ProductShortDescriptions` (`Language`)");
        // Standalone, like News, with Position and Language indices. ItemId is INTEGER NOT NULL
        // but has no foreign key, so nothing checks that it matches a row anywhere.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Selections` (`Id` INTEGER NOT NULL, `Position` INTEGER NOT NULL, `Title` TEXT, `ImageUrl` TEXT, `ImageFileName` TEXT, `ItemId` INTEGER NOT NULL, `ImageSize` INTEGER NOT NULL, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Selections_Id` ON `Selections` (`Id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Selections_Position` ON `Selections` (`Position`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Selections_Language` ON `Selections` (`Language`)");
        // Four nullable TEXT columns besides Id, with no index except the one on Id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StatusRules` (`Id` INTEGER NOT NULL, `Normal` TEXT, `Old` TEXT, `Accessory` TEXT, `HidePrice` TEXT, PRIMARY KEY(`Id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_StatusRules_Id` ON `StatusRules` (`Id`)");
        // Date is the only TEXT column in the whole schema declared NOT NULL, and the validation
        // block for this table expects exactly that.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Syncronizations` (`Id` INTEGER NOT NULL, `Date` TEXT NOT NULL, PRIMARY KEY(`Id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Syncronizations_Id` ON `Syncronizations` (`Id`)");
        // room_master_table belongs to Room, not to any entity. dropAllTables never drops it, and
        // createInvalidationTracker never lists it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity value. INSERT OR REPLACE overwrites it when this method
        // reruns after a destructive rebuild, and RoomOpenHelper reads it back on later opens to
        // compare with the value it was built with.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f0874f26f041c20995a9d19633cba36f')");
      }

      // RoomOpenHelper calls this when it has to rebuild the schema destructively, such as when no
      // migration leads to version 3 and destructive fallback was allowed; createAllTables then
      // rebuilds everything empty.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS keeps each drop from failing when an older file lacks a table. SQLite removes
        // a table's indices along with the table, so no separate DROP INDEX is needed.
        _db.execSQL("DROP TABLE IF EXISTS `Languages`");
        _db.execSQL("DROP TABLE IF EXISTS `Accessories`");
        _db.execSQL("DROP TABLE IF EXISTS `BrandMappings`");
        _db.execSQL("DROP TABLE IF EXISTS `Categories`");
        _db.execSQL("DROP TABLE IF EXISTS `CategoryDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `CategoryLogoImages`");
        _db.execSQL("DROP TABLE IF EXISTS `CategoryNames`");
        _db.execSQL("DROP TABLE IF EXISTS `CategoryRangeNames`");
        _db.execSQL("DROP TABLE IF EXISTS `Documents`");
        _db.execSQL("DROP TABLE IF EXISTS `DocumentCaptions`");
        _db.execSQL("DROP TABLE IF EXISTS `DocumentDescriptions`");
        _db.execSQL("DROP TABLE IF EXISTS `Downloads`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadTitles`");
        _db.execSQL("DROP TABLE IF EXISTS `Features`");
        _db.execSQL("DROP TABLE IF EXISTS `FeatureDescriptions`");
        _db.execSQL("DROP TABLE IF EXISTS `MarketRules`");
        _db.execSQL("DROP TABLE IF EXISTS `News`");
        _db.execSQL("DROP TABLE IF EXISTS `OldProductRefs`");
        _db.execSQL("DROP TABLE IF EXISTS `PDownloads`");
        _db.execSQL("DROP TABLE IF EXISTS `PFeatures`");
        _db.execSQL("DROP TABLE IF EXISTS `PFeatureValues`");
        _db.execSQL("DROP TABLE IF EXISTS `PImages`");
        _db.execSQL("DROP TABLE IF EXISTS `Products`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductDescriptions`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductShortDescriptions`");
        _db.execSQL("DROP TABLE IF EXISTS `Selections`");
        _db.execSQL("DROP TABLE IF EXISTS `StatusRules`");
        _db.execSQL("DROP TABLE IF EXISTS `Syncronizations`");
        // Callbacks registered on the database builder get onDestructiveMigration only after every
        // table is gone. mCallbacks is null when none were registered, hence the check. The loop
        // runs them in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs for a newly created database file once the schema exists. It only forwards to
      // registered callbacks, so their code runs against the new, empty tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migrate step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in RoomDatabase's mDatabase field first; RoomDatabase checks
        // that field to report whether the database is open.
        mDatabase = _db;
        // SQLite starts each connection with foreign-key enforcement off, so it is switched on at
        // every open. Without it none of the ON DELETE CASCADE clauses fire, and child rows
        // outlive their parents.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection, using the table list from
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        // User onOpen callbacks run last, so they already see foreign-key enforcement on.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before RoomOpenHelper applies migrations. DBUtil.dropFtsSyncTriggers removes Room's
      // FTS sync triggers from the file; none of the 28 tables here is an FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected description of each table (columns, foreign keys, indices) and
      // compares it with what TableInfo.read finds in the file, table by table in the order of
      // createAllTables. It returns a failed result at the first mismatch, naming the table, the
      // entity class in parentheses and both descriptions. Success comes only when all 28 tables
      // match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity 3 matches the three Languages columns. Every map below is sized to its
        // table's column count, for example 28 for MarketRules and 21 for Products.
        final HashMap<String, TableInfo.Column> _columnsLanguages = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, declared type, NOT NULL, position in the primary key (1 for
        // the sole key column, 0 otherwise), default value and origin. So Id is NOT NULL and
        // primary-key column 1 in every table, and no column has a default.
        _columnsLanguages.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguages.put("Value", new TableInfo.Column("Value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguages.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Languages has no foreign keys, so the expected set is empty, and any foreign key found
        // in the file would fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguages = new HashSet<TableInfo.Index>(3);
        // Index arguments are name, unique flag and column list. false matches the plain CREATE
        // INDEX statements, and the names must match those statements letter for letter.
        _indicesLanguages.add(new TableInfo.Index("index_Languages_Id", false, Arrays.asList("Id")));
        _indicesLanguages.add(new TableInfo.Index("index_Languages_Value", false, Arrays.asList("Value")));
        _indicesLanguages.add(new TableInfo.Index("index_Languages_Name", false, Arrays.asList("Name")));
        final TableInfo _infoLanguages = new TableInfo("Languages", _columnsLanguages, _foreignKeysLanguages, _indicesLanguages);
        // Reads the table's actual columns, foreign keys and indices from the open file for
        // comparison.
        final TableInfo _existingLanguages = TableInfo.read(_db, "Languages");
        // The comparison covers name, columns, foreign keys and indices, so one column with a
        // different type or NOT NULL setting is enough to fail.
        if (! _infoLanguages.equals(_existingLanguages)) {
          // RoomOpenHelper reports a false result with this text appended, so Expected and Found
          // are printed in full and can be compared side by side.
          return new RoomOpenHelper.ValidationResult(false, "Languages(com.welvera.ecat.bo.Language).\n"
                  + " Expected:\n" + _infoLanguages + "\n"
                  + " Found:\n" + _existingLanguages);
        }
        // Five columns, all INTEGER NOT NULL, with ProductId as the only foreign key.
        final HashMap<String, TableInfo.Column> _columnsAccessories = new HashMap<String, TableInfo.Column>(5);
        _columnsAccessories.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessories.put("ProductId", new TableInfo.Column("ProductId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessories.put("ReferencedProductId", new TableInfo.Column("ReferencedProductId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessories.put("Type", new TableInfo.Column("Type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessories.put("Market", new TableInfo.Column("Market", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessories = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns. They match ProductId to Products(Id) with CASCADE and NO
        // ACTION in the CREATE statement.
        _foreignKeysAccessories.add(new TableInfo.ForeignKey("Products", "CASCADE", "NO ACTION", Arrays.asList("ProductId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesAccessories = new HashSet<TableInfo.Index>(2);
        _indicesAccessories.add(new TableInfo.Index("index_Accessories_Id", false, Arrays.asList("Id")));
        _indicesAccessories.add(new TableInfo.Index("index_Accessories_ProductId", false, Arrays.asList("ProductId")));
        final TableInfo _infoAccessories = new TableInfo("Accessories", _columnsAccessories, _foreignKeysAccessories, _indicesAccessories);
        final TableInfo _existingAccessories = TableInfo.read(_db, "Accessories");
        if (! _infoAccessories.equals(_existingAccessories)) {
          return new RoomOpenHelper.ValidationResult(false, "Accessories(com.welvera.ecat.bo.Accessory).\n"
                  + " Expected:\n" + _infoAccessories + "\n"
                  + " Found:\n" + _existingAccessories);
        }
        // Both TEXT columns are expected nullable (notNull false), matching their declaration
        // without NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsBrandMappings = new HashMap<String, TableInfo.Column>(3);
        _columnsBrandMappings.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandMappings.put("Brand", new TableInfo.Column("Brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandMappings.put("MappedBrand", new TableInfo.Column("MappedBrand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrandMappings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrandMappings = new HashSet<TableInfo.Index>(1);
        _indicesBrandMappings.add(new TableInfo.Index("index_BrandMappings_Id", false, Arrays.asList("Id")));
        final TableInfo _infoBrandMappings = new TableInfo("BrandMappings", _columnsBrandMappings, _foreignKeysBrandMappings, _indicesBrandMappings);
        final TableInfo _existingBrandMappings = TableInfo.read(_db, "BrandMappings");
        if (! _infoBrandMappings.equals(_existingBrandMappings)) {
          return new RoomOpenHelper.ValidationResult(false, "BrandMappings(com.welvera.ecat.bo.BrandMapping).\n"
                  + " Expected:\n" + _infoBrandMappings + "\n"
                  + " Found:\n" + _existingBrandMappings);
        }
        // ParentId and Brand are the two INTEGER columns expected nullable here, as in the CREATE
        // statement. The single foreign key names Categories as its own parent.
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(12);
        _columnsCategories.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("ParentId", new TableInfo.Column("ParentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("Level", new TableInfo.Column("Level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("Brand", new TableInfo.Column("Brand", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("Image", new TableInfo.Column("Image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("Status", new TableInfo.Column("Status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("FlagType", new TableInfo.Column("FlagType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("FlagValidFrom", new TableInfo.Column("FlagValidFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("FlagValidUntil", new TableInfo.Column("FlagValidUntil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("Order", new TableInfo.Column("Order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("ImageSize", new TableInfo.Column("ImageSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("Market", new TableInfo.Column("Market", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCategories.add(new TableInfo.ForeignKey("Categories", "CASCADE", "NO ACTION", Arrays.asList("ParentId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(3);
        _indicesCategories.add(new TableInfo.Index("index_Categories_Id", false, Arrays.asList("Id")));
        _indicesCategories.add(new TableInfo.Index("index_Categories_ParentId", false, Arrays.asList("ParentId")));
        _indicesCategories.add(new TableInfo.Index("index_Categories_Order", false, Arrays.asList("Order")));
        final TableInfo _infoCategories = new TableInfo("Categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(_db, "Categories");
        if (! _infoCategories.equals(_existingCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "Categories(com.welvera.ecat.bo.Category).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // Three indices are expected, not four. If the file has a Language index on this table the
        // index sets differ and validation fails.
        final HashMap<String, TableInfo.Column> _columnsCategoryDetails = new HashMap<String, TableInfo.Column>(4);
        _columnsCategoryDetails.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryDetails.put("CategoryId", new TableInfo.Column("CategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryDetails.put("Value", new TableInfo.Column("Value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryDetails.put("Language", new TableInfo.Column("Language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryDetails = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCategoryDetails.add(new TableInfo.ForeignKey("Categories", "CASCADE", "NO ACTION", Arrays.asList("CategoryId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesCategoryDetails = new HashSet<TableInfo.Index>(3);
        _indicesCategoryDetails.add(new TableInfo.Index("index_CategoryDetails_Id", false, Arrays.asList("Id")));
        _indicesCategoryDetails.add(new TableInfo.Index("index_CategoryDetails_CategoryId", false, Arrays.asList("CategoryId")));
        _indicesCategoryDetails.add(new TableInfo.Index("index_CategoryDetails_Value", false, Arrays.asList("Value")));
        final TableInfo _infoCategoryDetails = new TableInfo("CategoryDetails", _columnsCategoryDetails, _foreignKeysCategoryDetails, _indicesCategoryDetails);
        final TableInfo _existingCategoryDetails = TableInfo.read(_db, "CategoryDetails");
        if (! _infoCategoryDetails.equals(_existingCategoryDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "CategoryDetails(com.welvera.ecat.bo.CategoryDetail).\n"
                  + " Expected:\n" + _infoCategoryDetails + "\n"
                  + " Found:\n" + _existingCategoryDetails);
        }
        // Size is expected as NOT NULL INTEGER while Type, Name and Style are nullable TEXT. The
        // Language index is expected, and no Value index, since the table has no Value column.
        final HashMap<String, TableInfo.Column> _columnsCategoryLogoImages = new HashMap<String, TableInfo.Column>(7);
        _columnsCategoryLogoImages.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryLogoImages.put("CategoryId", new TableInfo.Column("CategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryLogoImages.put("Language", new TableInfo.Column("Language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryLogoImages.put("Type", new TableInfo.Column("Type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryLogoImages.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryLogoImages.put("Style", new TableInfo.Column("Style", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryLogoImages.put("Size", new TableInfo.Column("Size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryLogoImages = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCategoryLogoImages.add(new TableInfo.ForeignKey("Categories", "CASCADE", "NO ACTION", Arrays.asList("CategoryId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesCategoryLogoImages = new HashSet<TableInfo.Index>(3);
        _indicesCategoryLogoImages.add(new TableInfo.Index("index_CategoryLogoImages_Id", false, Arrays.asList("Id")));
        _indicesCategoryLogoImages.add(new TableInfo.Index("index_CategoryLogoImages_CategoryId", false, Arrays.asList("CategoryId")));
        _indicesCategoryLogoImages.add(new TableInfo.Index("index_CategoryLogoImages_Language", false, Arrays.asList("Language")));
        final TableInfo _infoCategoryLogoImages = new TableInfo("CategoryLogoImages", _columnsCategoryLogoImages, _foreignKeysCategoryLogoImages, _indicesCategoryLogoImages);
        final TableInfo _existingCategoryLogoImages = TableInfo.read(_db, "CategoryLogoImages");
        if (! _infoCategoryLogoImages.equals(_existingCategoryLogoImages)) {
          return new RoomOpenHelper.ValidationResult(false, "CategoryLogoImages(com.welvera.ecat.bo.CategoryLogoImage).\n"
                  + " Expected:\n" + _infoCategoryLogoImages + "\n"
                  + " Found:\n" + _existingCategoryLogoImages);
        }
        // Four indices are expected, one per indexed column, matching the four CREATE INDEX
        // statements for CategoryNames.
        final HashMap<String, TableInfo.Column> _columnsCategoryNames = new HashMap<String, TableInfo.Column>(4);
        _columnsCategoryNames.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryNames.put("CategoryId", new TableInfo.Column("CategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryNames.put("Value", new TableInfo.Column("Value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryNames.put("Language", new TableInfo.Column("Language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryNames = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCategoryNames.add(new TableInfo.ForeignKey("Categories", "CASCADE", "NO ACTION", Arrays.asList("CategoryId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesCategoryNames = new HashSet<TableInfo.Index>(4);
        _indicesCategoryNames.add(new TableInfo.Index("index_CategoryNames_Id", false, Arrays.asList("Id")));
        _indicesCategoryNames.add(new TableInfo.Index("index_CategoryNames_CategoryId", false, Arrays.asList("CategoryId")));
        _indicesCategoryNames.add(new TableInfo.Index("index_CategoryNames_Value", false, Arrays.asList("Value")));
        _indicesCategoryNames.add(new TableInfo.Index("index_CategoryNames_Language", false, Arrays.asList("Language")));
        final TableInfo _infoCategoryNames = new TableInfo("CategoryNames", _columnsCategoryNames, _foreignKeysCategoryNames, _indicesCategoryNames);
        final TableInfo _existingCategoryNames = TableInfo.read(_db, "CategoryNames");
        if (! _infoCategoryNames.equals(_existingCategoryNames)) {
          return new RoomOpenHelper.ValidationResult(false, "CategoryNames(com.welvera.ecat.bo.CategoryName).\n"
                  + " Expected:\n" + _infoCategoryNames + "\n"
                  + " Found:\n" + _existingCategoryNames);
        }
        // Checked exactly like CategoryNames, with its own table and index names.
        final HashMap<String, TableInfo.Column> _columnsCategoryRangeNames = new HashMap<String, TableInfo.Column>(4);
        _columnsCategoryRangeNames.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryRangeNames.put("CategoryId", new TableInfo.Column("CategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryRangeNames.put("Value", new TableInfo.Column("Value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryRangeNames.put("Language", new TableInfo.Column("Language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryRangeNames = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCategoryRangeNames.add(new TableInfo.ForeignKey("Categories", "CASCADE", "NO ACTION", Arrays.asList("CategoryId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesCategoryRangeNames = new HashSet<TableInfo.Index>(4);
        _indicesCategoryRangeNames.add(new TableInfo.Index("index_CategoryRangeNames_Id", false, Arrays.asList("Id")));
        _indicesCategoryRangeNames.add(new TableInfo.Index("index_CategoryRangeNames_CategoryId", false, Arrays.asList("CategoryId")));
        _indicesCategoryRangeNames.add(new TableInfo.Index("index_CategoryRangeNames_Value", false, Arrays.asList("Value")));
        _indicesCategoryRangeNames.add(new TableInfo.Index("index_CategoryRangeNames_Language", false, Arrays.asList("Language")));
        final TableInfo _infoCategoryRangeNames = new TableInfo("CategoryRangeNames", _columnsCategoryRangeNames, _foreignKeysCategoryRangeNames, _indicesCategoryRangeNames);
        final TableInfo _existingCategoryRangeNames = TableInfo.read(_db, "CategoryRangeNames");
        if (! _infoCategoryRangeNames.equals(_existingCategoryRangeNames)) {
          return new RoomOpenHelper.ValidationResult(false, "CategoryRangeNames(com.welvera.ecat.bo.CategoryRangeName).\n"
                  + " Expected:\n" + _infoCategoryRangeNames + "\n"
                  + " Found:\n" + _existingCategoryRangeNames);
        }
        // An empty foreign-key set is expected. The three tables that point at Documents declare
        // those keys in their own blocks.
        final HashMap<String, TableInfo.Column> _columnsDocuments = new HashMap<String, TableInfo.Column>(7);
        _columnsDocuments.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("Type", new TableInfo.Column("Type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("File", new TableInfo.Column("File", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("Url", new TableInfo.Column("Url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("Size", new TableInfo.Column("Size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("Language", new TableInfo.Column("Language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("Market", new TableInfo.Column("Market", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocuments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocuments = new HashSet<TableInfo.Index>(1);
        _indicesDocuments.add(new TableInfo.Index("index_Documents_Id", false, Arrays.asList("Id")));
        final TableInfo _infoDocuments = new TableInfo("Documents", _columnsDocuments, _foreignKeysDocuments, _indicesDocuments);
        final TableInfo _existingDocuments = TableInfo.read(_db, "Documents");
        if (! _infoDocuments.equals(_existingDocuments)) {
          return new RoomOpenHelper.ValidationResult(false, "Documents(com.welvera.ecat.bo.Document).\n"
                  + " Expected:\n" + _infoDocuments + "\n"
                  + " Found:\n" + _existingDocuments);
        }
        // The foreign key must read DocumentId to Documents(Id) with CASCADE on delete, or this
        // table fails validation.
        final HashMap<String, TableInfo.Column> _columnsDocumentCaptions = new HashMap<String, TableInfo.Column>(4);
        _columnsDocumentCaptions.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentCaptions.put("DocumentId", new TableInfo.Column("DocumentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentCaptions.put("Value", new TableInfo.Column("Value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentCaptions.put("Language", new TableInfo.Column("Language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentCaptions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDocumentCaptions.add(new TableInfo.ForeignKey("Documents", "CASCADE", "NO ACTION", Arrays.asList("DocumentId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesDocumentCaptions = new HashSet<TableInfo.Index>(4);
        _indicesDocumentCaptions.add(new TableInfo.Index("index_DocumentCaptions_Id", false, Arrays.asList("Id")));
        _indicesDocumentCaptions.add(new TableInfo.Index("index_DocumentCaptions_DocumentId", false, Arrays.asList("DocumentId")));
        _indicesDocumentCaptions.add(new TableInfo.Index("index_DocumentCaptions_Value", false, Arrays.asList("Value")));
        _indicesDocumentCaptions.add(new TableInfo.Index("index_DocumentCaptions_Language", false, Arrays.asList("Language")));
        final TableInfo _infoDocumentCaptions = new TableInfo("DocumentCaptions", _columnsDocumentCaptions, _foreignKeysDocumentCaptions, _indicesDocumentCaptions);
        final TableInfo _existingDocumentCaptions = TableInfo.read(_db, "DocumentCaptions");
        if (! _infoDocumentCaptions.equals(_existingDocumentCaptions)) {
          return new RoomOpenHelper.ValidationResult(false, "DocumentCaptions(com.welvera.ecat.bo.DocumentCaption).\n"
                  + " Expected:\n" + _infoDocumentCaptions + "\n"
                  + " Found:\n" + _existingDocumentCaptions);
        }
        // Same expectations as DocumentCaptions apart from the names.
        final HashMap<String, TableInfo.Column> _columnsDocumentDescriptions = new HashMap<String, TableInfo.Column>(4);
        _columnsDocumentDescriptions.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentDescriptions.put("DocumentId", new TableInfo.Column("DocumentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentDescriptions.put("Value", new TableInfo.Column("Value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentDescriptions.put("Language", new TableInfo.Column("Language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentDescriptions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDocumentDescriptions.add(new TableInfo.ForeignKey("Documents", "CASCADE", "NO ACTION", Arrays.asList("DocumentId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesDocumentDescriptions = new HashSet<TableInfo.Index>(4);
        _indicesDocumentDescriptions.add(new TableInfo.Index("index_DocumentDescriptions_Id", false, Arrays.asList("Id")));
        _indicesDocumentDescriptions.add(new TableInfo.Index("index_DocumentDescriptions_DocumentId", false, Arrays.asList("DocumentId")));
        _indicesDocumentDescriptions.add(new TableInfo.Index("index_DocumentDescriptions_Value", false, Arrays.asList("Value")));
        _indicesDocumentDescriptions.add(new TableInfo.Index("index_DocumentDescriptions_Language", false, Arrays.asList("Language")));
        final TableInfo _infoDocumentDescriptions = new TableInfo("DocumentDescriptions", _columnsDocumentDescriptions, _foreignKeysDocumentDescriptions, _indicesDocumentDescriptions);
        final TableInfo _existingDocumentDescriptions = TableInfo.read(_db, "DocumentDescriptions");
        if (! _infoDocumentDescriptions.equals(_existingDocumentDescriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "DocumentDescriptions(com.welvera.ecat.bo.DocumentDescription).\n"
                  + " Expected:\n" + _infoDocumentDescriptions + "\n"
                  + " Found:\n" + _existingDocumentDescriptions);
        }
        // CategoryId is expected as nullable TEXT here, unlike the INTEGER NOT NULL CategoryId
        // columns of the category child tables and Products.
        final HashMap<String, TableInfo.Column> _columnsDownloads = new HashMap<String, TableInfo.Column>(9);
        _columnsDownloads.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("CategoryId", new TableInfo.Column("CategoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("Hierarchy", new TableInfo.Column("Hierarchy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("DisplayTab", new TableInfo.Column("DisplayTab", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("CatType", new TableInfo.Column("CatType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("IsManual", new TableInfo.Column("IsManual", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("ForOldArticles", new TableInfo.Column("ForOldArticles", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("MobilCat", new TableInfo.Column("MobilCat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("Market", new TableInfo.Column("Market", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloads = new HashSet<TableInfo.Index>(1);
        _indicesDownloads.add(new TableInfo.Index("index_Downloads_Id", false, Arrays.asList("Id")));
        final TableInfo _infoDownloads = new TableInfo("Downloads", _columnsDownloads, _foreignKeysDownloads, _indicesDownloads);
        final TableInfo _existingDownloads = TableInfo.read(_db, "Downloads");
        if (! _infoDownloads.equals(_existingDownloads)) {
          return new RoomOpenHelper.ValidationResult(false, "Downloads(com.welvera.ecat.bo.Download).\n"
                  + " Expected:\n" + _infoDownloads + "\n"
                  + " Found:\n" + _existingDownloads);
        }
        // Expects the cascade from Downloads and the four indices created for DownloadTitles.
        final HashMap<String, TableInfo.Column> _columnsDownloadTitles = new HashMap<String, TableInfo.Column>(4);
        _columnsDownloadTitles.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTitles.put("DownloadId", new TableInfo.Column("DownloadId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTitles.put("Value", new TableInfo.Column("Value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTitles.put("Language", new TableInfo.Column("Language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadTitles = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDownloadTitles.add(new TableInfo.ForeignKey("Downloads", "CASCADE", "NO ACTION", Arrays.asList("DownloadId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesDownloadTitles = new HashSet<TableInfo.Index>(4);
        _indicesDownloadTitles.add(new TableInfo.Index("index_DownloadTitles_Id", false, Arrays.asList("Id")));
        _indicesDownloadTitles.add(new TableInfo.Index("index_DownloadTitles_DownloadId", false, Arrays.asList("DownloadId")));
        _indicesDownloadTitles.add(new TableInfo.Index("index_DownloadTitles_Value", false, Arrays.asList("Value")));
        _indicesDownloadTitles.add(new TableInfo.Index("index_DownloadTitles_Language", false, Arrays.asList("Language")));
        final TableInfo _infoDownloadTitles = new TableInfo("DownloadTitles", _columnsDownloadTitles, _foreignKeysDownloadTitles, _indicesDownloadTitles);
        final TableInfo _existingDownloadTitles = TableInfo.read(_db, "DownloadTitles");
        if (! _infoDownloadTitles.equals(_existingDownloadTitles)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadTitles(com.welvera.ecat.bo.DownloadTitle).\n"
                  + " Expected:\n" + _infoDownloadTitles + "\n"
                  + " Found:\n" + _existingDownloadTitles);
        }
        // Three columns and a single Id index, with no foreign keys expected.
        final HashMap<String, TableInfo.Column> _columnsFeatures = new HashMap<String, TableInfo.Column>(3);
        _columnsFeatures.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatures.put("Type", new TableInfo.Column("Type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatures.put("Market", new TableInfo.Column("Market", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatures = new HashSet<TableInfo.Index>(1);
        _indicesFeatures.add(new TableInfo.Index("index_Features_Id", false, Arrays.asList("Id")));
        final TableInfo _infoFeatures = new TableInfo("Features", _columnsFeatures, _foreignKeysFeatures, _indicesFeatures);
        final TableInfo _existingFeatures = TableInfo.read(_db, "Features");
        if (! _infoFeatures.equals(_existingFeatures)) {
          return new RoomOpenHelper.ValidationResult(false, "Features(com.welvera.ecat.bo.Feature).\n"
                  + " Expected:\n" + _infoFeatures + "\n"
                  + " Found:\n" + _existingFeatures);
        }
        // Expects FeatureId to Features(Id) with CASCADE and the four usual indices.
        final HashMap<String, TableInfo.Column> _columnsFeatureDescriptions = new HashMap<String, TableInfo.Column>(4);
        _columnsFeatureDescriptions.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureDescriptions.put("FeatureId", new TableInfo.Column("FeatureId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureDescriptions.put("Value", new TableInfo.Column("Value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureDescriptions.put("Language", new TableInfo.Column("Language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatureDescriptions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFeatureDescriptions.add(new TableInfo.ForeignKey("Features", "CASCADE", "NO ACTION", Arrays.asList("FeatureId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesFeatureDescriptions = new HashSet<TableInfo.Index>(4);
        _indicesFeatureDescriptions.add(new TableInfo.Index("index_FeatureDescriptions_Id", false, Arrays.asList("Id")));
        _indicesFeatureDescriptions.add(new TableInfo.Index("index_FeatureDescriptions_FeatureId", false, Arrays.asList("FeatureId")));
        _indicesFeatureDescriptions.add(new TableInfo.Index("index_FeatureDescriptions_Value", false, Arrays.asList("Value")));
        _indicesFeatureDescriptions.add(new TableInfo.Index("index_FeatureDescriptions_Language", false, Arrays.asList("Language")));
        final TableInfo _infoFeatureDescriptions = new TableInfo("FeatureDescriptions", _columnsFeatureDescriptions, _foreignKeysFeatureDescriptions, _indicesFeatureDescriptions);
        final TableInfo _existingFeatureDescriptions = TableInfo.read(_db, "FeatureDescriptions");
        if (! _infoFeatureDescriptions.equals(_existingFeatureDescriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "FeatureDescriptions(com.welvera.ecat.bo.FeatureDescription).\n"
                  + " Expected:\n" + _infoFeatureDescriptions + "\n"
                  + " Found:\n" + _existingFeatureDescriptions);
        }
        // All 28 columns are listed one by one. The INTEGER ones are expected NOT NULL and the
        // TEXT ones nullable, so changing any one declaration means changing its entry here too.
        final HashMap<String, TableInfo.Column> _columnsMarketRules = new HashMap<String, TableInfo.Column>(28);
        _columnsMarketRules.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("SkipLevel2", new TableInfo.Column("SkipLevel2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("SkipLevel3", new TableInfo.Column("SkipLevel3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("HidePriceGroup", new TableInfo.Column("HidePriceGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("HidePrice", new TableInfo.Column("HidePrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("ContactUsAlwaysStatic", new TableInfo.Column("ContactUsAlwaysStatic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("UseProductShortDescription", new TableInfo.Column("UseProductShortDescription", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("DocumentBaseUrl", new TableInfo.Column("DocumentBaseUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("ImageBaseUrl", new TableInfo.Column("ImageBaseUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("ContactUsPhoneUrl", new TableInfo.Column("ContactUsPhoneUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("ContactUsTabletUrl", new TableInfo.Column("ContactUsTabletUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("InitialTabIsCatalog", new TableInfo.Column("InitialTabIsCatalog", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("InitialProductSearchResults", new TableInfo.Column("InitialProductSearchResults", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("DisplayReverseRelationships", new TableInfo.Column("DisplayReverseRelationships", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("HidePriceInProjectList", new TableInfo.Column("HidePriceInProjectList", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("ShowBrand", new TableInfo.Column("ShowBrand", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("UsesMyWelvera", new TableInfo.Column("UsesMyWelvera", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("HideSubprojectByDefault", new TableInfo.Column("HideSubprojectByDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("DisplayENumber", new TableInfo.Column("DisplayENumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("ShareDocumentContent", new TableInfo.Column("ShareDocumentContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("MyWelveraRegisterUrl", new TableInfo.Column("MyWelveraRegisterUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("MyWelveraUpgradeUrl", new TableInfo.Column("MyWelveraUpgradeUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("FlagLevels", new TableInfo.Column("FlagLevels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("ApplicationSymbols", new TableInfo.Column("ApplicationSymbols", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("ConsiderChildCategoriesAsTopLevel", new TableInfo.Column("ConsiderChildCategoriesAsTopLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("Multibranded", new TableInfo.Column("Multibranded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("HasServices", new TableInfo.Column("HasServices", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketRules.put("DocumentsActive", new TableInfo.Column("DocumentsActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarketRules = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarketRules = new HashSet<TableInfo.Index>(1);
        _indicesMarketRules.add(new TableInfo.Index("index_MarketRules_Id", false, Arrays.asList("Id")));
        final TableInfo _infoMarketRules = new TableInfo("MarketRules", _columnsMarketRules, _foreignKeysMarketRules, _indicesMarketRules);
        final TableInfo _existingMarketRules = TableInfo.read(_db, "MarketRules");
        if (! _infoMarketRules.equals(_existingMarketRules)) {
          return new RoomOpenHelper.ValidationResult(false, "MarketRules(com.welvera.ecat.bo.MarketRule).\n"
                  + " Expected:\n" + _infoMarketRules + "\n"
                  + " Found:\n" + _existingMarketRules);
        }
        // Fifteen columns, no foreign keys, and indices on Id, Position and Language.
        final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(15);
        _columnsNews.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("Position", new TableInfo.Column("Position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("Title", new TableInfo.Column("Title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("ImageUrl", new TableInfo.Column("ImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("ImageFileName", new TableInfo.Column("ImageFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("FullImageUrl", new TableInfo.Column("FullImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("FullImageFileName", new TableInfo.Column("FullImageFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("FullDescription", new TableInfo.Column("FullDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("ClickUrl", new TableInfo.Column("ClickUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("ClickItemId", new TableInfo.Column("ClickItemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("ClickProductItemId", new TableInfo.Column("ClickProductItemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("ImageSize", new TableInfo.Column("ImageSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("ImageFullSize", new TableInfo.Column("ImageFullSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("Language", new TableInfo.Column("Language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(3);
        _indicesNews.add(new TableInfo.Index("index_News_Id", false, Arrays.asList("Id")));
        _indicesNews.add(new TableInfo.Index("index_News_Position", false, Arrays.asList("Position")));
        _indicesNews.add(new TableInfo.Index("index_News_Language", false, Arrays.asList("Language")));
        final TableInfo _infoNews = new TableInfo("News", _columnsNews, _foreignKeysNews, _indicesNews);
        final TableInfo _existingNews = TableInfo.read(_db, "News");
        if (! _infoNews.equals(_existingNews)) {
          return new RoomOpenHelper.ValidationResult(false, "News(com.welvera.ecat.bo.News).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
        // Expects only the Id index and no foreign keys.
        final HashMap<String, TableInfo.Column> _columnsOldProductRefs = new HashMap<String, TableInfo.Column>(3);
        _columnsOldProductRefs.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOldProductRefs.put("OldRef", new TableInfo.Column("OldRef", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOldProductRefs.put("NewRef", new TableInfo.Column("NewRef", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOldProductRefs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOldProductRefs = new HashSet<TableInfo.Index>(1);
        _indicesOldProductRefs.add(new TableInfo.Index("index_OldProductRefs_Id", false, Arrays.asList("Id")));
        final TableInfo _infoOldProductRefs = new TableInfo("OldProductRefs", _columnsOldProductRefs, _foreignKeysOldProductRefs, _indicesOldProductRefs);
        final TableInfo _existingOldProductRefs = TableInfo.read(_db, "OldProductRefs");
        if (! _infoOldProductRefs.equals(_existingOldProductRefs)) {
          return new RoomOpenHelper.ValidationResult(false, "OldProductRefs(com.welvera.ecat.bo.OldProductRef).\n"
                  + " Expected:\n" + _infoOldProductRefs + "\n"
                  + " Found:\n" + _existingOldProductRefs);
        }
        // Three foreign keys are expected. They sit in a HashSet, so their order does not matter,
        // but each must match its table, actions and columns exactly.
        final HashMap<String, TableInfo.Column> _columnsPDownloads = new HashMap<String, TableInfo.Column>(6);
        _columnsPDownloads.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDownloads.put("Order", new TableInfo.Column("Order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDownloads.put("Market", new TableInfo.Column("Market", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDownloads.put("DocumentId", new TableInfo.Column("DocumentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDownloads.put("ProductId", new TableInfo.Column("ProductId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDownloads.put("DownloadId", new TableInfo.Column("DownloadId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPDownloads = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysPDownloads.add(new TableInfo.ForeignKey("Documents", "CASCADE", "NO ACTION", Arrays.asList("DocumentId"), Arrays.asList("Id")));
        _foreignKeysPDownloads.add(new TableInfo.ForeignKey("Products", "CASCADE", "NO ACTION", Arrays.asList("ProductId"), Arrays.asList("Id")));
        _foreignKeysPDownloads.add(new TableInfo.ForeignKey("Downloads", "CASCADE", "NO ACTION", Arrays.asList("DownloadId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesPDownloads = new HashSet<TableInfo.Index>(5);
        _indicesPDownloads.add(new TableInfo.Index("index_PDownloads_Id", false, Arrays.asList("Id")));
        _indicesPDownloads.add(new TableInfo.Index("index_PDownloads_Order", false, Arrays.asList("Order")));
        _indicesPDownloads.add(new TableInfo.Index("index_PDownloads_DownloadId", false, Arrays.asList("DownloadId")));
        _indicesPDownloads.add(new TableInfo.Index("index_PDownloads_DocumentId", false, Arrays.asList("DocumentId")));
        _indicesPDownloads.add(new TableInfo.Index("index_PDownloads_ProductId", false, Arrays.asList("ProductId")));
        final TableInfo _infoPDownloads = new TableInfo("PDownloads", _columnsPDownloads, _foreignKeysPDownloads, _indicesPDownloads);
        final TableInfo _existingPDownloads = TableInfo.read(_db, "PDownloads");
        if (! _infoPDownloads.equals(_existingPDownloads)) {
          return new RoomOpenHelper.ValidationResult(false, "PDownloads(com.welvera.ecat.bo.PDownload).\n"
                  + " Expected:\n" + _infoPDownloads + "\n"
                  + " Found:\n" + _existingPDownloads);
        }
        // Expects two foreign keys, to Products and to Features, and four indices including
        // DisplayWeb.
        final HashMap<String, TableInfo.Column> _columnsPFeatures = new HashMap<String, TableInfo.Column>(9);
        _columnsPFeatures.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPFeatures.put("ProductId", new TableInfo.Column("ProductId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPFeatures.put("FeatureId", new TableInfo.Column("FeatureId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPFeatures.put("DataType", new TableInfo.Column("DataType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPFeatures.put("DisplayWeb", new TableInfo.Column("DisplayWeb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPFeatures.put("DisplayTT", new TableInfo.Column("DisplayTT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPFeatures.put("Filterable", new TableInfo.Column("Filterable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPFeatures.put("OnlyValue", new TableInfo.Column("OnlyValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPFeatures.put("Market", new TableInfo.Column("Market", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPFeatures = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysPFeatures.add(new TableInfo.ForeignKey("Products", "CASCADE", "NO ACTION", Arrays.asList("ProductId"), Arrays.asList("Id")));
        _foreignKeysPFeatures.add(new TableInfo.ForeignKey("Features", "CASCADE", "NO ACTION", Arrays.asList("FeatureId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesPFeatures = new HashSet<TableInfo.Index>(4);
        _indicesPFeatures.add(new TableInfo.Index("index_PFeatures_Id", false, Arrays.asList("Id")));
        _indicesPFeatures.add(new TableInfo.Index("index_PFeatures_ProductId", false, Arrays.asList("ProductId")));
        _indicesPFeatures.add(new TableInfo.Index("index_PFeatures_FeatureId", false, Arrays.asList("FeatureId")));
        _indicesPFeatures.add(new TableInfo.Index("index_PFeatures_DisplayWeb", false, Arrays.asList("DisplayWeb")));
        final TableInfo _infoPFeatures = new TableInfo("PFeatures", _columnsPFeatures, _foreignKeysPFeatures, _indicesPFeatures);
        final TableInfo _existingPFeatures = TableInfo.read(_db, "PFeatures");
        if (! _infoPFeatures.equals(_existingPFeatures)) {
          return new RoomOpenHelper.ValidationResult(false, "PFeatures(com.welvera.ecat.bo.PFeature).\n"
                  + " Expected:\n" + _infoPFeatures + "\n"
                  + " Found:\n" + _existingPFeatures);
        }
        // The only foreign key expected points at PFeatures, not at Products.
        final HashMap<String, TableInfo.Column> _columnsPFeatureValues = new HashMap<String, TableInfo.Column>(4);
        _columnsPFeatureValues.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPFeatureValues.put("PFeatureId", new TableInfo.Column("PFeatureId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPFeatureValues.put("Value", new TableInfo.Column("Value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPFeatureValues.put("Language", new TableInfo.Column("Language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPFeatureValues = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPFeatureValues.add(new TableInfo.ForeignKey("PFeatures", "CASCADE", "NO ACTION", Arrays.asList("PFeatureId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesPFeatureValues = new HashSet<TableInfo.Index>(4);
        _indicesPFeatureValues.add(new TableInfo.Index("index_PFeatureValues_Id", false, Arrays.asList("Id")));
        _indicesPFeatureValues.add(new TableInfo.Index("index_PFeatureValues_PFeatureId", false, Arrays.asList("PFeatureId")));
        _indicesPFeatureValues.add(new TableInfo.Index("index_PFeatureValues_Value", false, Arrays.asList("Value")));
        _indicesPFeatureValues.add(new TableInfo.Index("index_PFeatureValues_Language", false, Arrays.asList("Language")));
        final TableInfo _infoPFeatureValues = new TableInfo("PFeatureValues", _columnsPFeatureValues, _foreignKeysPFeatureValues, _indicesPFeatureValues);
        final TableInfo _existingPFeatureValues = TableInfo.read(_db, "PFeatureValues");
        if (! _infoPFeatureValues.equals(_existingPFeatureValues)) {
          return new RoomOpenHelper.ValidationResult(false, "PFeatureValues(com.welvera.ecat.bo.PFeatureValues).\n"
                  + " Expected:\n" + _infoPFeatureValues + "\n"
                  + " Found:\n" + _existingPFeatureValues);
        }
        // Eight columns with Market NOT NULL, one foreign key to Products and three indices.
        final HashMap<String, TableInfo.Column> _columnsPImages = new HashMap<String, TableInfo.Column>(8);
        _columnsPImages.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPImages.put("ProductId", new TableInfo.Column("ProductId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPImages.put("Language", new TableInfo.Column("Language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPImages.put("Type", new TableInfo.Column("Type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPImages.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPImages.put("Style", new TableInfo.Column("Style", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPImages.put("Size", new TableInfo.Column("Size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPImages.put("Market", new TableInfo.Column("Market", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPImages = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPImages.add(new TableInfo.ForeignKey("Products", "CASCADE", "NO ACTION", Arrays.asList("ProductId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesPImages = new HashSet<TableInfo.Index>(3);
        _indicesPImages.add(new TableInfo.Index("index_PImages_Id", false, Arrays.asList("Id")));
        _indicesPImages.add(new TableInfo.Index("index_PImages_ProductId", false, Arrays.asList("ProductId")));
        _indicesPImages.add(new TableInfo.Index("index_PImages_Language", false, Arrays.asList("Language")));
        final TableInfo _infoPImages = new TableInfo("PImages", _columnsPImages, _foreignKeysPImages, _indicesPImages);
        final TableInfo _existingPImages = TableInfo.read(_db, "PImages");
        if (! _infoPImages.equals(_existingPImages)) {
          return new RoomOpenHelper.ValidationResult(false, "PImages(com.welvera.ecat.bo.PImage).\n"
                  + " Expected:\n" + _infoPImages + "\n"
                  + " Found:\n" + _existingPImages);
        }
        // Price is expected as REAL NOT NULL. The type and nullability of every other column, 21
        // in all, are checked the same way.
        final HashMap<String, TableInfo.Column> _columnsProducts = new HashMap<String, TableInfo.Column>(21);
        _columnsProducts.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("EAN", new TableInfo.Column("EAN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("CategoryId", new TableInfo.Column("CategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("Reference", new TableInfo.Column("Reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("PriorityImage", new TableInfo.Column("PriorityImage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("BaseUnit", new TableInfo.Column("BaseUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("Brand", new TableInfo.Column("Brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("PackQuantity", new TableInfo.Column("PackQuantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("MarketStatus", new TableInfo.Column("MarketStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("PriceQuantity", new TableInfo.Column("PriceQuantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("PriceCurrency", new TableInfo.Column("PriceCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("Price", new TableInfo.Column("Price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("PriceGroup", new TableInfo.Column("PriceGroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("PriceUnit", new TableInfo.Column("PriceUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("ENumber", new TableInfo.Column("ENumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("Order", new TableInfo.Column("Order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("FlagType", new TableInfo.Column("FlagType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("FlagValidFrom", new TableInfo.Column("FlagValidFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("FlagValidUntil", new TableInfo.Column("FlagValidUntil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("ZPL", new TableInfo.Column("ZPL", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("Market", new TableInfo.Column("Market", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysProducts.add(new TableInfo.ForeignKey("Categories", "CASCADE", "NO ACTION", Arrays.asList("CategoryId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesProducts = new HashSet<TableInfo.Index>(4);
        _indicesProducts.add(new TableInfo.Index("index_Products_Id", false, Arrays.asList("Id")));
        _indicesProducts.add(new TableInfo.Index("index_Products_CategoryId", false, Arrays.asList("CategoryId")));
        _indicesProducts.add(new TableInfo.Index("index_Products_Reference", false, Arrays.asList("Reference")));
        _indicesProducts.add(new TableInfo.Index("index_Products_Order", false, Arrays.asList("Order")));
        final TableInfo _infoProducts = new TableInfo("Products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final TableInfo _existingProducts = TableInfo.read(_db, "Products");
        if (! _infoProducts.equals(_existingProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "Products(com.welvera.ecat.bo.Product).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        // The failure message names ProductLongDescription as the entity for the
        // ProductDescriptions table.
        final HashMap<String, TableInfo.Column> _columnsProductDescriptions = new HashMap<String, TableInfo.Column>(4);
        _columnsProductDescriptions.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDescriptions.put("ProductId", new TableInfo.Column("ProductId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDescriptions.put("Value", new TableInfo.Column("Value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDescriptions.put("Language", new TableInfo.Column("Language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductDescriptions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysProductDescriptions.add(new TableInfo.ForeignKey("Products", "CASCADE", "NO ACTION", Arrays.asList("ProductId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesProductDescriptions = new HashSet<TableInfo.Index>(4);
        _indicesProductDescriptions.add(new TableInfo.Index("index_ProductDescriptions_Id", false, Arrays.asList("Id")));
        _indicesProductDescriptions.add(new TableInfo.Index("index_ProductDescriptions_ProductId", false, Arrays.asList("ProductId")));
        _indicesProductDescriptions.add(new TableInfo.Index("index_ProductDescriptions_Value", false, Arrays.asList("Value")));
        _indicesProductDescriptions.add(new TableInfo.Index("index_ProductDescriptions_Language", false, Arrays.asList("Language")));
        final TableInfo _infoProductDescriptions = new TableInfo("ProductDescriptions", _columnsProductDescriptions, _foreignKeysProductDescriptions, _indicesProductDescriptions);
        final TableInfo _existingProductDescriptions = TableInfo.read(_db, "ProductDescriptions");
        if (! _infoProductDescriptions.equals(_existingProductDescriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductDescriptions(com.welvera.ecat.bo.ProductLongDescription).\n"
                  + " Expected:\n" + _infoProductDescriptions + "\n"
                  + " Found:\n" + _existingProductDescriptions);
        }
        // Same expectations as ProductDescriptions under its own table and index names.
        final HashMap<String, TableInfo.Column> _columnsProductShortDescriptions = new HashMap<String, TableInfo.Column>(4);
        _columnsProductShortDescriptions.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductShortDescriptions.put("ProductId", new TableInfo.Column("ProductId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductShortDescriptions.put("Value", new TableInfo.Column("Value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductShortDescriptions.put("Language", new TableInfo.Column("Language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductShortDescriptions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysProductShortDescriptions.add(new TableInfo.ForeignKey("Products", "CASCADE", "NO ACTION", Arrays.asList("ProductId"), Arrays.asList("Id")));
        final HashSet<TableInfo.Index> _indicesProductShortDescriptions = new HashSet<TableInfo.Index>(4);
        _indicesProductShortDescriptions.add(new TableInfo.Index("index_ProductShortDescriptions_Id", false, Arrays.asList("Id")));
        _indicesProductShortDescriptions.add(new TableInfo.Index("index_ProductShortDescriptions_ProductId", false, Arrays.asList("ProductId")));
        _indicesProductShortDescriptions.add(new TableInfo.Index("index_ProductShortDescriptions_Value", false, Arrays.asList("Value")));
        _indicesProductShortDescriptions.add(new TableInfo.Index("index_ProductShortDescriptions_Language", false, Arrays.asList("Language")));
        final TableInfo _infoProductShortDescriptions = new TableInfo("ProductShortDescriptions", _columnsProductShortDescriptions, _foreignKeysProductShortDescriptions, _indicesProductShortDescriptions);
        final TableInfo _existingProductShortDescriptions = TableInfo.read(_db, "ProductShortDescriptions");
        if (! _infoProductShortDescriptions.equals(_existingProductShortDescriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductShortDescriptions(com.welvera.ecat.bo.ProductShortDescription).\n"
                  + " Expected:\n" + _infoProductShortDescriptions + "\n"
                  + " Found:\n" + _existingProductShortDescriptions);
        }
        // ItemId is expected NOT NULL with no foreign key, and Position and Language are indexed.
        final HashMap<String, TableInfo.Column> _columnsSelections = new HashMap<String, TableInfo.Column>(8);
        _columnsSelections.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelections.put("Position", new TableInfo.Column("Position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelections.put("Title", new TableInfo.Column("Title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelections.put("ImageUrl", new TableInfo.Column("ImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelections.put("ImageFileName", new TableInfo.Column("ImageFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelections.put("ItemId", new TableInfo.Column("ItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelections.put("ImageSize", new TableInfo.Column("ImageSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelections.put("Language", new TableInfo.Column("Language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelections = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelections = new HashSet<TableInfo.Index>(3);
        _indicesSelections.add(new TableInfo.Index("index_Selections_Id", false, Arrays.asList("Id")));
        _indicesSelections.add(new TableInfo.Index("index_Selections_Position", false, Arrays.asList("Position")));
        _indicesSelections.add(new TableInfo.Index("index_Selections_Language", false, Arrays.asList("Language")));
        final TableInfo _infoSelections = new TableInfo("Selections", _columnsSelections, _foreignKeysSelections, _indicesSelections);
        final TableInfo _existingSelections = TableInfo.read(_db, "Selections");
        if (! _infoSelections.equals(_existingSelections)) {
          return new RoomOpenHelper.ValidationResult(false, "Selections(com.welvera.ecat.bo.Selection).\n"
                  + " Expected:\n" + _infoSelections + "\n"
                  + " Found:\n" + _existingSelections);
        }
        // HidePrice here is nullable TEXT, while the column of the same name in MarketRules is
        // INTEGER NOT NULL. Each is checked only against its own table.
        final HashMap<String, TableInfo.Column> _columnsStatusRules = new HashMap<String, TableInfo.Column>(5);
        _columnsStatusRules.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatusRules.put("Normal", new TableInfo.Column("Normal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatusRules.put("Old", new TableInfo.Column("Old", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatusRules.put("Accessory", new TableInfo.Column("Accessory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatusRules.put("HidePrice", new TableInfo.Column("HidePrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatusRules = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatusRules = new HashSet<TableInfo.Index>(1);
        _indicesStatusRules.add(new TableInfo.Index("index_StatusRules_Id", false, Arrays.asList("Id")));
        final TableInfo _infoStatusRules = new TableInfo("StatusRules", _columnsStatusRules, _foreignKeysStatusRules, _indicesStatusRules);
        final TableInfo _existingStatusRules = TableInfo.read(_db, "StatusRules");
        if (! _infoStatusRules.equals(_existingStatusRules)) {
          return new RoomOpenHelper.ValidationResult(false, "StatusRules(com.welvera.ecat.bo.StatusRule).\n"
                  + " Expected:\n" + _infoStatusRules + "\n"
                  + " Found:\n" + _existingStatusRules);
        }
        // Date is expected NOT NULL, the only TEXT column validated that way.
        final HashMap<String, TableInfo.Column> _columnsSyncronizations = new HashMap<String, TableInfo.Column>(2);
        _columnsSyncronizations.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncronizations.put("Date", new TableInfo.Column("Date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncronizations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncronizations = new HashSet<TableInfo.Index>(1);
        _indicesSyncronizations.add(new TableInfo.Index("index_Syncronizations_Id", false, Arrays.asList("Id")));
        final TableInfo _infoSyncronizations = new TableInfo("Syncronizations", _columnsSyncronizations, _foreignKeysSyncronizations, _indicesSyncronizations);
        final TableInfo _existingSyncronizations = TableInfo.read(_db, "Syncronizations");
        if (! _infoSyncronizations.equals(_existingSyncronizations)) {
          return new RoomOpenHelper.ValidationResult(false, "Syncronizations(com.welvera.ecat.bo.Syncronization).\n"
                  + " Expected:\n" + _infoSyncronizations + "\n"
                  + " Found:\n" + _existingSyncronizations);
        }
        // Reached only when all 28 comparisons matched; a valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f0874f26f041c20995a9d19633cba36f", "8c72e8cc9ca9a2cf77aa529b453d7636");
    // Takes the app context and file name from the DatabaseConfiguration and pairs them with the
    // RoomOpenHelper callback, which receives the create, upgrade, downgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite helper implementation backs the
    // database. RoomDatabase keeps the returned helper and uses it for every connection.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists every table the invalidation tracker may watch, so observers of any of them hear when
   * its rows change.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No table is mapped to another here, so each of the 28 names is tracked on its own.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so no view maps to underlying tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These 28 names must match the tables in createAllTables exactly. A table left out here
    // cannot be observed, so its changes would not reach observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Languages","Accessories","BrandMappings","Categories","CategoryDetails","CategoryLogoImages","CategoryNames","CategoryRangeNames","Documents","DocumentCaptions","DocumentDescriptions","Downloads","DownloadTitles","Features","FeatureDescriptions","MarketRules","News","OldProductRefs","PDownloads","PFeatures","PFeatureValues","PImages","Products","ProductDescriptions","ProductShortDescriptions","Selections","StatusRules","Syncronizations");
  }

  /**
   * Deletes every row from all 28 tables but keeps the schema, room_master_table and the version,
   * then compacts the file. Everything runs in one transaction, so either all tables are emptied
   * or, if a DELETE throws, none are.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // LOLLIPOP is API 21. From there the code defers foreign-key checks; below it, it switches
    // enforcement off instead.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Goes through RoomDatabase's beginTransaction rather than the connection's, so the
      // invalidation tracker learns of the deletions when the transaction ends.
      super.beginTransaction();
      // Inside the transaction, defer_foreign_keys postpones violation checks to commit, so the
      // DELETE order below cannot fail on a child row that still points at an emptied parent.
      // SQLite turns the setting off again when the transaction commits.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // The order follows createAllTables, not parent before child. With enforcement on, emptying
      // Categories at the fourth step already cascades into its child tables, Products and
      // everything under Products, so most later DELETEs find nothing left.
      _db.execSQL("DELETE FROM `Languages`");
      _db.execSQL("DELETE FROM `Accessories`");
      _db.execSQL("DELETE FROM `BrandMappings`");
      _db.execSQL("DELETE FROM `Categories`");
      _db.execSQL("DELETE FROM `CategoryDetails`");
      _db.execSQL("DELETE FROM `CategoryLogoImages`");
      _db.execSQL("DELETE FROM `CategoryNames`");
      _db.execSQL("DELETE FROM `CategoryRangeNames`");
      // With enforcement on, emptying Documents cascades into DocumentCaptions,
      // DocumentDescriptions and any PDownloads rows still left.
      _db.execSQL("DELETE FROM `Documents`");
      _db.execSQL("DELETE FROM `DocumentCaptions`");
      _db.execSQL("DELETE FROM `DocumentDescriptions`");
      _db.execSQL("DELETE FROM `Downloads`");
      _db.execSQL("DELETE FROM `DownloadTitles`");
      _db.execSQL("DELETE FROM `Features`");
      _db.execSQL("DELETE FROM `FeatureDescriptions`");
      _db.execSQL("DELETE FROM `MarketRules`");
      _db.execSQL("DELETE FROM `News`");
      _db.execSQL("DELETE FROM `OldProductRefs`");
      _db.execSQL("DELETE FROM `PDownloads`");
      _db.execSQL("DELETE FROM `PFeatures`");
      _db.execSQL("DELETE FROM `PFeatureValues`");
      _db.execSQL("DELETE FROM `PImages`");
      _db.execSQL("DELETE FROM `Products`");
      _db.execSQL("DELETE FROM `ProductDescriptions`");
      _db.execSQL("DELETE FROM `ProductShortDescriptions`");
      _db.execSQL("DELETE FROM `Selections`");
      _db.execSQL("DELETE FROM `StatusRules`");
      _db.execSQL("DELETE FROM `Syncronizations`");
      // Marks success only after all 28 DELETEs. If any of them throws, the endTransaction in
      // finally rolls back every one.
      super.setTransactionSuccessful();
    } finally {
      // Commits when marked successful, otherwise rolls back. Deferred foreign-key checks run at
      // this commit.
      super.endTransaction();
      // Restores enforcement on older devices even when a DELETE threw, because this sits in
      // finally.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller had a transaction open
      // around this call. Otherwise it rebuilds the file and gives back the space the deletes
      // freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the one AccessoriesDao for this database. The unsynchronized read serves every call
   * after the first, and only a call that sees null takes the lock.
   */
  @Override
  public AccessoriesDao accessoriesDao() {
    // A non-null read needs no lock, because the field is volatile and is only ever assigned a
    // fully built object.
    if (_accessoriesDao != null) {
      return _accessoriesDao;
    } else {
      // The lock is this database object, shared by all 16 getters, so two threads creating
      // different DAOs for the first time briefly wait on each other.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the instance
        // between the first check and taking the lock. Without this second check two
        // AccessoriesDao_Impl objects could be built and only the later one kept.
        if(_accessoriesDao == null) {
          _accessoriesDao = new AccessoriesDao_Impl(this);
        }
        // Returning inside the synchronized block hands back whichever instance is stored, whether
        // this thread built it or another did.
        return _accessoriesDao;
      }
    }
  }

  /**
   * Same double-checked creation as accessoriesDao. CategoriesDao_Impl receives this database and
   * is then held by this object for its whole life.
   */
  @Override
  public CategoriesDao categoriesDao() {
    if (_categoriesDao != null) {
      return _categoriesDao;
    } else {
      synchronized(this) {
        if(_categoriesDao == null) {
          _categoriesDao = new CategoriesDao_Impl(this);
        }
        return _categoriesDao;
      }
    }
  }

  /**
   * The first call builds CategoryNamesDao_Impl around this database; later calls from any thread
   * get that same object.
   */
  @Override
  public CategoryNamesDao categoryNamesDao() {
    if (_categoryNamesDao != null) {
      return _categoryNamesDao;
    } else {
      synchronized(this) {
        if(_categoryNamesDao == null) {
          _categoryNamesDao = new CategoryNamesDao_Impl(this);
        }
        return _categoryNamesDao;
      }
    }
  }

  /**
   * The first caller that finds the field null and wins the lock builds DocumentsDao_Impl; every
   * other caller gets the stored instance.
   */
  @Override
  public DocumentsDao documentsDao() {
    if (_documentsDao != null) {
      return _documentsDao;
    } else {
      synchronized(this) {
        if(_documentsDao == null) {
          _documentsDao = new DocumentsDao_Impl(this);
        }
        return _documentsDao;
      }
    }
  }

  /**
   * Built lazily and at most once, like the getters above, because the second null check runs
   * under the shared lock.
   */
  @Override
  public DocumentCaptionsDao documentCaptionsDao() {
    if (_documentCaptionsDao != null) {
      return _documentCaptionsDao;
    } else {
      synchronized(this) {
        if(_documentCaptionsDao == null) {
          _documentCaptionsDao = new DocumentCaptionsDao_Impl(this);
        }
        return _documentCaptionsDao;
      }
    }
  }

  /**
   * Follows the same pattern; the DocumentDescriptionsDao_Impl is never replaced once the field is
   * set.
   */
  @Override
  public DocumentDescriptionsDao documentDescriptionsDao() {
    if (_documentDescriptionsDao != null) {
      return _documentDescriptionsDao;
    } else {
      synchronized(this) {
        if(_documentDescriptionsDao == null) {
          _documentDescriptionsDao = new DocumentDescriptionsDao_Impl(this);
        }
        return _documentDescriptionsDao;
      }
    }
  }

  /**
   * Builds FeatureDescriptionsDao_Impl on first use only, so a database that never calls this
   * never creates it.
   */
  @Override
  public FeatureDescriptionsDao featureDescriptionsDao() {
    if (_featureDescriptionsDao != null) {
      return _featureDescriptionsDao;
    } else {
      synchronized(this) {
        if(_featureDescriptionsDao == null) {
          _featureDescriptionsDao = new FeatureDescriptionsDao_Impl(this);
        }
        return _featureDescriptionsDao;
      }
    }
  }

  /**
   * The method name is singular while the type, field and table names are plural; callers use
   * marketRuleDao.
   */
  @Override
  public MarketRulesDao marketRuleDao() {
    if (_marketRulesDao != null) {
      return _marketRulesDao;
    } else {
      synchronized(this) {
        if(_marketRulesDao == null) {
          _marketRulesDao = new MarketRulesDao_Impl(this);
        }
        return _marketRulesDao;
      }
    }
  }

  /**
   * Creates NewsDao_Impl once under the database lock and then serves it without locking.
   */
  @Override
  public NewsDao newsDao() {
    if (_newsDao != null) {
      return _newsDao;
    } else {
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDao_Impl(this);
        }
        return _newsDao;
      }
    }
  }

  /**
   * Same lazy, double-checked creation for PDownloadsDao; the field is written only inside the
   * synchronized block.
   */
  @Override
  public PDownloadsDao pDownloadsDao() {
    if (_pDownloadsDao != null) {
      return _pDownloadsDao;
    } else {
      synchronized(this) {
        if(_pDownloadsDao == null) {
          _pDownloadsDao = new PDownloadsDao_Impl(this);
        }
        return _pDownloadsDao;
      }
    }
  }

  /**
   * Returns the shared PFeaturesDao, creating it under the lock on the first call that finds the
   * field empty.
   */
  @Override
  public PFeaturesDao pFeaturesDao() {
    if (_pFeaturesDao != null) {
      return _pFeaturesDao;
    } else {
      synchronized(this) {
        if(_pFeaturesDao == null) {
          _pFeaturesDao = new PFeaturesDao_Impl(this);
        }
        return _pFeaturesDao;
      }
    }
  }

  /**
   * Same pattern for PFeatureValuesDao; concurrent first calls all receive the instance built by
   * whichever thread entered the lock first.
   */
  @Override
  public PFeatureValuesDao pFeatureValuesDao() {
    if (_pFeatureValuesDao != null) {
      return _pFeatureValuesDao;
    } else {
      synchronized(this) {
        if(_pFeatureValuesDao == null) {
          _pFeatureValuesDao = new PFeatureValuesDao_Impl(this);
        }
        return _pFeatureValuesDao;
      }
    }
  }

  /**
   * Builds PImagesDao_Impl once and reuses it for the life of this database object.
   */
  @Override
  public PImagesDao pImagesDao() {
    if (_pImagesDao != null) {
      return _pImagesDao;
    } else {
      synchronized(this) {
        if(_pImagesDao == null) {
          _pImagesDao = new PImagesDao_Impl(this);
        }
        return _pImagesDao;
      }
    }
  }

  /**
   * Returns the single ProductsDao. The unlocked first read keeps repeat calls cheap, and the
   * locked second read prevents duplicates.
   */
  @Override
  public ProductsDao productsDao() {
    if (_productsDao != null) {
      return _productsDao;
    } else {
      synchronized(this) {
        if(_productsDao == null) {
          _productsDao = new ProductsDao_Impl(this);
        }
        return _productsDao;
      }
    }
  }

  /**
   * Same lazy creation for ProductShortDescriptionsDao, bound to this database instance.
   */
  @Override
  public ProductShortDescriptionsDao productShortDescriptionsDao() {
    if (_productShortDescriptionsDao != null) {
      return _productShortDescriptionsDao;
    } else {
      synchronized(this) {
        if(_productShortDescriptionsDao == null) {
          _productShortDescriptionsDao = new ProductShortDescriptionsDao_Impl(this);
        }
        return _productShortDescriptionsDao;
      }
    }
  }

  /**
   * SearchDao is created once, like the other DAOs, and bound to this database instance.
   */
  @Override
  public SearchDao searchDao() {
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDao_Impl(this);
        }
        return _searchDao;
      }
    }
  }
}
