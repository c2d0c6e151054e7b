/*
 * Wraps a Room database of catalog data and turns raw rows from its DAOs into the wrapper objects
 * the screens use: categories with names, counts and child flags; products with an image, a
 * description and a category; documents with captions and descriptions. Several mapping steps
 * depend on others. Product mapping reuses category mapping, and the market rule decides whether
 * short or long product descriptions are attached. The search helpers build raw SQL with bound
 * parameters and read the cursors by column position. A process-wide instance lives in the
 * companion object: init must run before getInstance, clear closes and drops it, and the
 * migrations carry older schema versions forward.
 */
package com.welvera.ecat.room.ecat.db

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import com.welvera.ecat.bo.CategorieSearchResult
import com.welvera.ecat.bo.Category
import com.welvera.ecat.bo.CategoryBusinessWrapper
import com.welvera.ecat.bo.CategoryName
import com.welvera.ecat.bo.Document
import com.welvera.ecat.bo.DocumentBusinessWrapper
import com.welvera.ecat.bo.DocumentCaption
import com.welvera.ecat.bo.FeatureBusinessWrapper
import com.welvera.ecat.bo.MarketRule
import com.welvera.ecat.bo.News
import com.welvera.ecat.bo.PFeature
import com.welvera.ecat.bo.PImage
import com.welvera.ecat.bo.Product
import com.welvera.ecat.bo.ProductBusinessWrapper
import com.welvera.ecat.bo.ProductSearchResult
import com.welvera.ecat.room.ecat.dao.AccessoriesDao
import com.welvera.ecat.room.ecat.dao.CategoriesDao
import com.welvera.ecat.room.ecat.dao.CategoryNamesDao
import com.welvera.ecat.room.ecat.dao.DocumentCaptionsDao
import com.welvera.ecat.room.ecat.dao.DocumentDescriptionsDao
import com.welvera.ecat.room.ecat.dao.DocumentsDao
import com.welvera.ecat.room.ecat.dao.FeatureDescriptionsDao
import com.welvera.ecat.room.ecat.dao.MarketRulesDao
import com.welvera.ecat.room.ecat.dao.NewsDao
import com.welvera.ecat.room.ecat.dao.PDownloadsDao
import com.welvera.ecat.room.ecat.dao.PFeatureValuesDao
import com.welvera.ecat.room.ecat.dao.PFeaturesDao
import com.welvera.ecat.room.ecat.dao.PImagesDao
import com.welvera.ecat.room.ecat.dao.ProductShortDescriptionsDao
import com.welvera.ecat.room.ecat.dao.ProductsDao
import com.welvera.ecat.room.ecat.dao.SearchDao
import com.huma.room_for_asset.RoomAsset
import timber.log.Timber

/**
 * Room generates the bodies of the abstract DAO getters. The concrete methods below run their
 * queries synchronously on the calling thread, which the builder permits through
 * allowMainThreadQueries.
 */
abstract class EcatDatabase : RoomDatabase() {

    abstract fun accessoriesDao(): AccessoriesDao

    abstract fun categoriesDao(): CategoriesDao

    abstract fun categoryNamesDao(): CategoryNamesDao

    abstract fun documentCaptionsDao(): DocumentCaptionsDao

    abstract fun documentDescriptionsDao(): DocumentDescriptionsDao

    abstract fun documentsDao(): DocumentsDao

    abstract fun featureDescriptionsDao(): FeatureDescriptionsDao

    abstract fun marketRuleDao(): MarketRulesDao

    abstract fun newsDao(): NewsDao

    abstract fun pDownloadsDao(): PDownloadsDao

    abstract fun pFeatureValuesDao(): PFeatureValuesDao

    abstract fun pFeaturesDao(): PFeaturesDao

    abstract fun pImagesDao(): PImagesDao

    abstract fun productShortDescriptionsDao(): ProductShortDescriptionsDao

    abstract fun productsDao(): ProductsDao

    abstract fun searchDao(): SearchDao

    /**
     * Looks up the name of each category id among the map's keys and pairs it with the count the
     * map holds for that id, so the map is an id-to-count input; ids with no row under the inner
     * join yield nothing.
     */
    fun getCategoriesById(categorizedProductSparseArray: Map<Long, Int>): List<CategorieSearchResult> {
        val results = ArrayList<CategorieSearchResult>()

        // Keys are split into groups of at most 999 so each IN list stays within SQLite's default
        // cap on bound parameters; for example 2,500 ids give three queries with 999, 999 and 502
        // placeholders, and results are appended in chunk order.
        categorizedProductSparseArray.keys.chunked(999).forEach { chunk ->
            val query = "SELECT DISTINCT Categories.Id, CategoryNames.Value FROM Categories " +
                "INNER JOIN CategoryNames ON CategoryNames.CategoryId = Categories.Id " +
                "WHERE Categories.Id IN (${chunk.joinToString(",") { "?" }})"

            // The ids are passed as bound arguments, one per generated "?", so the placeholder
            // count and the array size always match.
            val args = chunk.toTypedArray()
            val sqLiteQuery = SimpleSQLiteQuery(query, args)
            val cursor = searchDao().getCategories(sqLiteQuery)

            // On an empty cursor moveToFirst fails and isAfterLast reports true, so the loop body
            // is skipped and the chunk adds nothing.
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                // Column 0 is Categories.Id and column 1 the name. DISTINCT applies to the pair,
                // so a category with two different names yields two results with the same id and
                // count. The count falls back to 0 when the id read back is not a map key.
                results.add(CategorieSearchResult(
                        id = cursor.getLong(0),
                        categoryNames = if (cursor.isNull(1)) null else cursor.getString(1),
                        count = categorizedProductSparseArray[cursor.getLong(0)] ?: 0
                    )
                )
                cursor.moveToNext()
            }
            // Each chunk's cursor is closed before the next chunk's query is issued.
            cursor.close()
        }

        return results
    }

    /**
     * Returns products whose reference or description contains the query text, each with its short
     * description and category id.
     */
    fun searchProducts(query: String): List<ProductSearchResult> {
        val results = ArrayList<ProductSearchResult>()

        // Both joins are inner, so a product lacking either a ProductDescriptions row or a
        // ProductShortDescriptions row is never returned. DISTINCT collapses the repeats produced
        // by several description rows, but different short descriptions still give separate rows.
        val sqQuery = "SELECT DISTINCT " +
            "Products.Id, Products.Reference, ProductShortDescriptions.Value, Products.CategoryId " +
            "FROM Products " +
            "INNER JOIN ProductDescriptions ON ProductDescriptions.ProductId = Products.Id " +
            "INNER JOIN ProductShortDescriptions ON ProductShortDescriptions.ProductId = Products.Id " +
            "WHERE " +
            "Products.Reference LIKE ? " +
            "OR ProductDescriptions.Value LIKE '%' || ? || '%' COLLATE NOCASE"
        // Both arguments already carry % on each side, and the description clause wraps them
        // again. A run of % matches the same as one, so for the query "ab" each clause matches any
        // value containing "ab", and SQLite's LIKE ignores ASCII case by default.
        val args = arrayOf("%$query%", "%$query%")
        val sqLiteQuery = SimpleSQLiteQuery(sqQuery, args)
        val cursor = searchDao().getProducts(sqLiteQuery)

        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            // Columns are read by position in SELECT order: id, reference, short description,
            // category id. The nullable text columns are checked with isNull so that SQL NULL maps
            // to Kotlin null.
            results.add(ProductSearchResult(
                    id = cursor.getLong(0),
                    reference = if (cursor.isNull(1)) null else cursor.getString(1),
                    shortDescription = if (cursor.isNull(2)) null else cursor.getString(2),
                    categoryId = cursor.getLong(3)
                )
            )
            cursor.moveToNext()
        }
        cursor.close()

        return results
    }

    /**
     * Builds the top-level category list. Each main category with a non-empty name is mapped with
     * its product count and a child flag, and the list is then ordered by the category's order
     * field.
     */
    fun getMainCategories(): List<CategoryBusinessWrapper> {
        val categoryBusinessWrappers = ArrayList<CategoryBusinessWrapper>()

        // Each kept category costs three more queries (name, product count, children), so the work
        // grows linearly with the number of main categories.
        categoriesDao().getMainCategories()?.forEach { category ->
            categoryNamesDao().getByCategory(category.id)?.apply {
                // Categories whose name row is missing, null or empty are dropped from the list.
                if (!this.value.isNullOrEmpty()) {
                    val categoryBusinessWrapper = mapCategory(category, this).also {
                        it.hasChildren = hasCategoryChildren(it.category.id)
                    }

                    categoryBusinessWrappers.add(categoryBusinessWrapper)
                }
            }
        }
        // sortBy is stable, so categories with equal order keep the DAO's order. The size check
        // only skips lists of zero or one element, which sorting would not change.
        categoryBusinessWrappers.apply {
            if (size > 1) {
                sortBy { it.category.order }
            }
        }

        return categoryBusinessWrappers
    }

    /**
     * Calls updateOrder on the passed category before wrapping it. The object the caller holds is
     * therefore changed, and a later sort on category.order sees the updated value. The wrapper
     * also gets the name and a product count from a separate query.
     */
    private fun mapCategory(category: Category, categoryName: CategoryName): CategoryBusinessWrapper {
        category.updateOrder()
        return CategoryBusinessWrapper(category).apply {
            addCategoryName(categoryName)
            count = categoriesDao().countNbProductByCategoryId(category.id)
        }
    }

    /**
     * A parent has children when getByParent returns a non-empty list; a null result from the DAO
     * counts as no children.
     */
    private fun hasCategoryChildren(parentId: Long): Boolean {
        return categoriesDao().getByParent(parentId)?.isNotEmpty() ?: false
    }

    /**
     * Returns whatever getLast yields, or null when there is no row; callers that read rule flags
     * here fall back to false in that case.
     */
    fun getMarketRule(): MarketRule? {
        return marketRuleDao().getLast()
    }

    /**
     * Filters and maps the direct children of parentId the same way getMainCategories does, but
     * keeps the DAO's order without sorting.
     */
    fun getCategoriesFromParentId(parentId: Long): List<CategoryBusinessWrapper> {
        val categoryBusinessWrappers = ArrayList<CategoryBusinessWrapper>()

        categoriesDao().getByParent(parentId)?.forEach {
            categoryNamesDao().getByCategory(it.id)?.run {
                // The run block evaluates to the mapped wrapper, or to null for a missing or empty
                // name, and the following also adds only non-null wrappers.
                if (!this.value.isNullOrEmpty()) {
                    mapCategory(it, this).also { map ->
                        map.hasChildren = hasCategoryChildren(map.category.id)
                    }
                } else null
            }?.also { categoryBusinessWrappers.add(it) }
        }

        return categoryBusinessWrappers
    }

    /**
     * Maps every product the DAO returns for the category, in DAO order; a null from the DAO gives
     * an empty list.
     */
    fun getProductsFromCategoryId(id: Long): List<ProductBusinessWrapper> {
        val productBusinessWrappers = ArrayList<ProductBusinessWrapper>()

        productsDao().getByCategoryId(id)?.run {
            // The market rule is read once per call rather than once per product; without a rule
            // the long description is used.
            val shouldUseProductShortDescription = getMarketRule()?.shouldUseProductShortDescription() ?: false
            forEach {
                val productBusinessWrapper = mapProduct(it, shouldUseProductShortDescription)
                productBusinessWrappers.add(productBusinessWrapper)
            }
        }

        return productBusinessWrappers
    }

    /**
     * Fills a product wrapper with one image, one description and, when available, its category.
     * Each lookup that returns null leaves the matching wrapper field at its default.
     */
    private fun mapProduct(product: Product, shouldUseProductShortDescription: Boolean): ProductBusinessWrapper {

        // also returns its non-null receiver, so the run fallback executes only when getFirstPI
        // returns null. The image can still end up null when the product has neither kind of
        // image.
        return ProductBusinessWrapper(product).apply {
            // First try to fetch a PI image
            pImagesDao().getFirstPI(product.id)?.also { image = it }
                ?: run {
                    // if there is no PI for the product, fall back to the first non-PI image
                    image = pImagesDao().getFirstNotPI(product.id)
                }

            // Add the short or the long description to the product
            if (shouldUseProductShortDescription) {
                // Only one of the two descriptions is attached, chosen by the flag passed in from
                // the market rule.
                productsDao().getShortDescription(product.id)?.also { addDescription(it) }
            } else {
                productsDao().getLongDescription(product.id)?.also { addDescription(it) }
            }

            // The category is wrapped only when both the category row and its name row exist.
            // Unlike the category lists, an empty name is not filtered out here, and mapCategory
            // adds a product-count query for every product mapped.
            categoriesDao().getCategory(product.categoryId)?.run {
                categoryNamesDao().getByCategory(product.categoryId)?.also {
                    categoryBusinessWrapper = mapCategory(this, it)
                }
            }
        }
    }

    /**
     * Returns null when no product has that id. Otherwise it maps the product as
     * getProductsFromCategoryId does, reading the market rule for this single product.
     */
    fun getProductById(id: Long): ProductBusinessWrapper? {
        return productsDao().getProduct(id)?.run {
            val shouldUseShortDescription = getMarketRule()?.shouldUseProductShortDescription() ?: false
            mapProduct(this, shouldUseShortDescription)
        }
    }

    fun getProductIdByRef(ref: String): Long? {
        return productsDao().getIdByRef(ref)
    }

    /**
     * Collects the non-PI images first, then inserts all PI images at index 0, so PI images lead
     * and each group keeps its DAO order. For example, two PI images and three others give PI, PI,
     * other, other, other.
     */
    fun getProductImages(productId: Long): MutableList<PImage>? {
        val images = ArrayList<PImage>()

        pImagesDao().getAllNotPI(productId)?.also { images.addAll(it) }
        pImagesDao().getAllPI(productId)?.also { images.addAll(0, it) }

        // An empty list is reported as null, so callers see null both when the DAOs returned null
        // and when they returned nothing.
        return if (images.isEmpty()) null else images
    }

    /**
     * Builds a product's feature list, dropping features that lack a description or a value, then
     * sorts it by FeatureBusinessWrapper's natural ordering, which sort() requires it to define.
     */
    fun getProductFeatures(productId: Long): List<FeatureBusinessWrapper> {
        val featureBusinessWrappers = ArrayList<FeatureBusinessWrapper>()

        pFeaturesDao().getByProduct(productId)?.forEach {
            val featureBusinessWrapper = mapFeature(it)
            if (featureBusinessWrapper != null) {
                featureBusinessWrappers.add(featureBusinessWrapper)
            }
        }
        featureBusinessWrappers.sort()

        return featureBusinessWrappers
    }

    /**
     * Returns a wrapper only when the feature description and the feature value both exist and
     * both have a non-null value; any missing piece yields null, which getProductFeatures skips.
     */
    private fun mapFeature(pFeature: PFeature): FeatureBusinessWrapper? {
        // Both lookups run before any check, so the value query is issued even when the
        // description turns out to be missing.
        val featureDescription = featureDescriptionsDao().getByFeature(pFeature.featureId)
        val pFeatureValues = pFeatureValuesDao().getByPFeature(pFeature.id)

        return featureDescription?.run {
            // The labelled return ends this run block with null, which becomes mapFeature's result
            // because the outer run is the returned expression.
            if (value == null) return@run null

            // The plain return statements inside these inline run blocks return from mapFeature
            // itself. Inside the inner block, value refers to the feature value's field, because
            // the innermost receiver wins.
            return pFeatureValues?.run {
                if (value == null) return@run null

                // This line is reached only after both value fields were checked non-null above.
                return FeatureBusinessWrapper(featureDescription.id, featureDescription.value!!, pFeatureValues.value!!)
            }
        }
    }

    /**
     * Resolves the product's accessory rows into the products they reference. A null from either
     * DAO leaves the list empty, and ids with no product row are simply absent.
     */
    fun getRelatedProducts(productId: Long): List<Product> {
        val products = ArrayList<Product>()

        accessoriesDao().getAll(productId)?.run {
            // The referenced ids are copied into an ArrayList before being handed to
            // productsDao().getAll.
            val relatedIds = ArrayList(map { it.referencedProductId })

            productsDao().getAll(relatedIds)?.also { products.addAll(it) }
        }

        return products
    }

    fun getDocumentByFileName(name: String): Document? {
        return documentsDao().getDocumentByFileName(name)
    }

    fun getDocumentCaptionsById(documentId: Long): List<DocumentCaption>? {
        return documentCaptionsDao().getAllByDocumentId(documentId)
    }

    /**
     * Gathers the document ids linked to the product through PDownloads, loads those documents and
     * attaches each one's captions and descriptions; a null from the document lookup makes the
     * whole result null.
     */
    fun getProductDocuments(productId: Long): List<DocumentBusinessWrapper>? {
        // When the download lookup returns null, the id list stays empty and is still passed to
        // getAllByIds.
        val documentIds = ArrayList<Long>().apply {
            pDownloadsDao().getByProduct(productId)?.map { it.documentId }?.run {
                addAll(this)
            }
        }

        val documents = documentsDao().getAllByIds(documentIds) ?: return null

        // Each document costs two extra queries, one for captions and one for descriptions; a null
        // from either leaves that wrapper field at its default.
        return ArrayList<DocumentBusinessWrapper>().apply {
            documents.forEach { document ->
                add(DocumentBusinessWrapper(document).apply {
                    documentCaptionsDao().getAllByDocumentId(document.id)?.also {
                        captions = it
                    }

                    documentDescriptionsDao().getAllByDocumentId(document.id)?.also {
                        descriptions = it
                    }
                })
            }
        }
    }

    fun getAllNews(): List<News>? {
        return newsDao().getAll()
    }

    /**
     * Merges suggestion strings from three sources matched against the query as a substring
     * pattern: product references, category names and product short descriptions. Null values are
     * skipped.
     */
    fun suggestProducts(query: String): List<String> {
        val potentialResults = ArrayList<String>()

        // The same pattern goes to each DAO, so "ab" becomes "%ab%"; how it is matched depends on
        // each DAO's own query.
        productsDao().search("%$query%")?.run {
            potentialResults.addAll(mapNotNull { it.reference })
        }

        categoryNamesDao().search("%$query%")?.run {
            potentialResults.addAll(mapNotNull { it.value })
        }

        productsDao().searchShortDescription("%$query%")?.run {
            potentialResults.addAll(mapNotNull { it.value })
        }

        // The merged list is sorted in String's natural order, which compares UTF-16 code units,
        // so uppercase letters sort before lowercase. Duplicates from different sources are kept.
        potentialResults.sort()
        return potentialResults
    }

    fun getPriceCurrency(): String? {
        return productsDao().getPriceCurrency()
    }

    /**
     * Base class for schema migrations that logs the version step. Subclasses call super.migrate
     * first, so the log line comes before their SQL.
     */
    abstract class LoggingMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Timber.d("Migrating from version $startVersion to $endVersion")
        }
    }

    /**
     * Holds the shared instance and the database file names; init deletes the three older files if
     * they exist.
     */
    companion object {
        const val NEW_NAME = "ecat-data.db"
        const val OLD_NAME = "welvera_b2b_database.db"

        const val OLD_NAME_FR = "welvera_b2b_database_F2.db"

        const val OLD_NAME_IT = "welvera_b2b_database_IT.db"

        /**
         * Closes the open connection through Room's mDatabase field, drops the shared instance so
         * the next init builds a new one, and writes false to the "instantiated" preference.
         */
        fun clear(context: Context) {
            ecatDatabase?.apply { mDatabase?.close() }
            ecatDatabase = null

            // This flag is written false here and in init whenever an old file is removed; nothing
            // in this class reads it.
            PreferenceManager.getDefaultSharedPreferences(context).edit {
                putBoolean("instantiated", false)
            }
        }

        /**
         * Deletes the old databases and creates the database instance
         * if it does not exist yet.
         */
        fun init(context: Context, test: Boolean = false) {
            // Double-checked locking. The unsynchronized check avoids the lock once the instance
            // exists, and the second check inside the lock stops two threads that both saw null
            // from building two databases. The @Volatile field makes the published instance
            // visible to other threads.
            if (ecatDatabase == null) synchronized(EcatDatabase::class.java) {
                if (ecatDatabase == null) {
                    try {
                        Timber.d("trying to delete the old databases")

                        // deleteDatabase returns true only when a file was actually removed, so
                        // the preference is reset only when an old database was still present.
                        if (context.deleteDatabase(OLD_NAME)) {
                            PreferenceManager.getDefaultSharedPreferences(context).edit {
                                putBoolean("instantiated", false)
                            }
                        }
                        if (context.deleteDatabase(OLD_NAME_FR)) {
                            PreferenceManager.getDefaultSharedPreferences(context).edit {
                                putBoolean("instantiated", false)
                            }
                        }
                        if (context.deleteDatabase(OLD_NAME_IT)) {
                            PreferenceManager.getDefaultSharedPreferences(context).edit {
                                putBoolean("instantiated", false)
                            }
                        }
                    } catch (e: Exception) {
                        // A failure while deleting is logged and swallowed, so the new database is
                        // still built.
                        Timber.w(e, "An error occurred while trying to delete the old ecat databases")
                    }

                    // The non-test database is placed in the directory that holds
                    // welvera_ecat_documents_database.db. Only that file's parent path is used; the
                    // documents file itself is not opened here.
                    ecatDatabase = if (!test) {
                        val applicationContext = context.applicationContext
                        // getDatabasePath resolves the name inside the app's database directory,
                        // and its parent is then passed to RoomAsset as the folder for NEW_NAME.
                        val documentsDbFile = context.getDatabasePath("welvera_ecat_documents_database.db")

                        // RoomAsset builds the Room database from a file named NEW_NAME shipped in
                        // the app's assets. The test branch below omits the directory argument and
                        // so uses the library's default location.
                        val databaseBuilder = RoomAsset.databaseBuilder(
                            applicationContext,
                            EcatDatabase::class.java,
                            NEW_NAME,
                            documentsDbFile.parent
                        )

                        // Both branches register the same migrations and allow main-thread
                        // queries, which lets the synchronous methods above run on the main thread
                        // without Room throwing.
                        databaseBuilder.addMigrations(*migrations()).run {
                            allowMainThreadQueries()
                            build()
                        }
                    } else {
                        val applicationContext = context.applicationContext
                        val databaseBuilder = RoomAsset.databaseBuilder(
                            applicationContext,
                            EcatDatabase::class.java,
                            NEW_NAME
                        )

                        databaseBuilder.addMigrations(*migrations()).run {
                            allowMainThreadQueries()
                            build()
                        }
                    }
                }
            }
        }

        /**
         * Throws IllegalStateException when init has not run, or when clear has reset the instance
         * since.
         */
        fun getInstance() = ecatDatabase ?: throw IllegalStateException(
            "Please call #init() before call #getInstance()"
        )

        @JvmField
        @Volatile
        var ecatDatabase: EcatDatabase? = null

        /**
         * Builds the migration array on each call. When opening an older file, Room applies the
         * steps in sequence: 1 to 2, then 2 to 3.
         */
        private fun migrations(): Array<Migration> {
            // Adds indexes across the schema and rebuilds six tables. SQLite's ALTER TABLE cannot
            // redefine existing columns or constraints, so each rebuilt table is renamed to a
            // *_old copy, recreated, refilled from the copy, and the copy is dropped.
            val migration1 = object : LoggingMigration(1, 2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    super.migrate(database)
                    database.execSQL("BEGIN TRANSACTION;")
                    database.execSQL("CREATE INDEX index_Languages_Id ON Languages (Id)")
                    database.execSQL("CREATE INDEX index_Languages_Value ON Languages (Value)")
                    database.execSQL("CREATE INDEX index_Languages_Name ON Languages (Name)")
                    database.execSQL("CREATE INDEX index_Accessories_Id ON Accessories (Id)")
                    database.execSQL("CREATE INDEX index_Accessories_ProductId ON Accessories (ProductId)")
                    database.execSQL("CREATE INDEX index_BrandMappings_Id ON BrandMappings (Id)")
                    // The rename must come before CREATE TABLE because the new table reuses the
                    // name, and the copy must run before the DROP or the rows are lost.
                    database.execSQL("ALTER TABLE Categories RENAME TO Categories_old;")
                    // The new Categories table references itself through ParentId, so deleting a
                    // category cascades to its child categories when foreign keys are enforced.
                    database.execSQL(
                        "CREATE TABLE \"Categories\" ( \"Id\" integer NOT NULL, \"ParentId\" integer DEFAULT NULL, " +
                            "\"Level\" integer NOT NULL, \"Brand\" integer, \"Image\" longtext, \"Status\" longtext, " +
                            "\"FlagType\" integer NOT NULL, \"FlagValidFrom\" longtext, \"FlagValidUntil\" longtext, " +
                            "\"Order\" integer NOT NULL, \"ImageSize\"  bigint(20) NOT NULL, \"Market\" integer NOT NULL, " +
                            "PRIMARY KEY (\"Id\"),CONSTRAINT \"Categories\" FOREIGN KEY (\"ParentId\") " +
                            "REFERENCES \"Categories\" (\"Id\") ON DELETE CASCADE ON UPDATE NO ACTION )"
                    )
                    database.execSQL("CREATE INDEX index_Categories_Id ON Categories (Id)")
                    database.execSQL("CREATE INDEX index_Categories_ParentId ON Categories (ParentId)")
                    database.execSQL("CREATE INDEX index_Categories_Order ON Categories (\"Order\")")
                    database.execSQL(
                        "INSERT INTO Categories (Id, ParentId, Level, Brand, Image, Status, FlagType, " +
                            "FlagValidFrom, FlagValidUntil, Image, \"Order\", ImageSize, Market) SELECT Id, ParentId, " +
                            "Level, Brand, Image, Status, FlagType, FlagValidFrom, FlagValidUntil, Image, \"Order\", " +
                            "ImageSize, Market FROM Categories_old;"
                    )
                    database.execSQL("DROP TABLE Categories_old;")
                    database.execSQL("CREATE INDEX index_CategoryDetails_Id ON CategoryDetails (Id)")
                    database.execSQL("CREATE INDEX index_CategoryDetails_CategoryId ON CategoryDetails (CategoryId)")
                    database.execSQL("CREATE INDEX index_CategoryDetails_Value ON CategoryDetails (Value)")
                    database.execSQL("CREATE INDEX index_CategoryLogoImages_Id ON CategoryLogoImages (Id)")
                    database.execSQL("CREATE INDEX index_CategoryLogoImages_CategoryId ON CategoryLogoImages (CategoryId)")
                    database.execSQL("CREATE INDEX index_CategoryLogoImages_Language ON CategoryLogoImages (Language)")
                    database.execSQL("CREATE INDEX index_CategoryNames_Id ON CategoryNames (Id)")
                    database.execSQL("CREATE INDEX index_CategoryNames_CategoryId ON CategoryNames (CategoryId)")
                    database.execSQL("CREATE INDEX index_CategoryNames_Value ON CategoryNames (Value)")
                    database.execSQL("CREATE INDEX index_CategoryNames_Language ON CategoryNames (Language)")
                    database.execSQL("CREATE INDEX index_CategoryRangeNames_Id ON CategoryRangeNames (Id)")
                    database.execSQL("CREATE INDEX index_CategoryRangeNames_CategoryId ON CategoryRangeNames (CategoryId)")
                    database.execSQL("CREATE INDEX index_CategoryRangeNames_Value ON CategoryRangeNames (Value)")
                    database.execSQL("CREATE INDEX index_CategoryRangeNames_Language ON CategoryRangeNames (Language)")
                    database.execSQL("CREATE INDEX index_Documents_Id ON Documents (Id)")
                    database.execSQL("CREATE INDEX index_DocumentDescriptions_Id ON DocumentDescriptions (Id)")
                    database.execSQL("CREATE INDEX index_DocumentDescriptions_DocumentId ON DocumentDescriptions (DocumentId)")
                    database.execSQL("CREATE INDEX index_DocumentDescriptions_Value ON DocumentDescriptions (Value)")
                    database.execSQL("CREATE INDEX index_DocumentDescriptions_Language ON DocumentDescriptions (Language)")
                    database.execSQL("CREATE INDEX index_DocumentCaptions_Id ON DocumentCaptions (Id)")
                    database.execSQL("CREATE INDEX index_DocumentCaptions_DocumentId ON DocumentCaptions (DocumentId)")
                    database.execSQL("CREATE INDEX index_DocumentCaptions_Value ON DocumentCaptions (Value)")
                    database.execSQL("CREATE INDEX index_DocumentCaptions_Language ON DocumentCaptions (Language)")
                    database.execSQL("ALTER TABLE Downloads RENAME TO Downloads_old;")
                    database.execSQL(
                        "CREATE TABLE \"Downloads\" ( \"Id\" integer NOT NULL, \"CategoryId\" longtext, " +
                            "\"Hierarchy\" longtext, \"DisplayTab\" longtext, \"CatType\" longtext, " +
                            "\"IsManual\" INTEGER NOT NULL, \"ForOldArticles\" INTEGER NOT NULL, " +
                            "\"MobilCat\" INTEGER NOT NULL, \"Market\" integer NOT NULL, PRIMARY KEY (\"Id\") )"
                    )
                    database.execSQL("CREATE INDEX index_Downloads_Id ON Downloads (Id)")
                    database.execSQL(
                        "INSERT INTO Downloads (Id, CategoryId, Hierarchy, DisplayTab, CatType, IsManual, " +
                            "ForOldArticles, MobilCat, Market) SELECT Id, CategoryId, Hierarchy, DisplayTab, " +
                            "CatType, IsManual, ForOldArticles, MobilCat, Market FROM Downloads_old;"
                    )
                    database.execSQL("DROP TABLE Downloads_old;")
                    database.execSQL("CREATE INDEX index_DownloadTitles_Id ON DownloadTitles (Id)")
                    database.execSQL("CREATE INDEX index_DownloadTitles_CategoryId ON DownloadTitles (DownloadId)")
                    database.execSQL("CREATE INDEX index_DownloadTitles_Value ON DownloadTitles (Value)")
                    database.execSQL("CREATE INDEX index_DownloadTitles_Language ON DownloadTitles (Language)")
                    database.execSQL("CREATE INDEX index_Features_Id ON Features (Id)")
                    database.execSQL("CREATE INDEX index_FeatureDescriptions_Id ON FeatureDescriptions (Id)")
                    database.execSQL("CREATE INDEX index_FeatureDescriptions_FeatureId ON FeatureDescriptions (FeatureId)")
                    database.execSQL("CREATE INDEX index_FeatureDescriptions_Value ON FeatureDescriptions (Value)")
                    database.execSQL("CREATE INDEX index_FeatureDescriptions_Language ON FeatureDescriptions (Language)")
                    database.execSQL("ALTER TABLE MarketRules RENAME TO MarketRules_old;")
                    database.execSQL(
                        "CREATE TABLE \"MarketRules\" ( \"Id\" integer NOT NULL , \"SkipLevel2\" INTEGER NOT NULL, " +
                            "\"SkipLevel3\" INTEGER NOT NULL, \"HidePriceGroup\" INTEGER NOT NULL, " +
                            "\"HidePrice\" INTEGER NOT NULL, \"ContactUsAlwaysStatic\" INTEGER NOT NULL, " +
                            "\"UseProductShortDescription\" INTEGER NOT NULL, \"DocumentBaseUrl\" longtext, " +
                            "\"ImageBaseUrl\" longtext, \"ContactUsPhoneUrl\" longtext, \"ContactUsTabletUrl\" longtext, " +
                            "\"InitialTabIsCatalog\" INTEGER NOT NULL, \"InitialProductSearchResults\" INTEGER NOT NULL, " +
                            "\"DisplayReverseRelationships\" INTEGER NOT NULL, \"HidePriceInProjectList\" INTEGER NOT NULL, " +
                            "\"ShowBrand\" INTEGER NOT NULL, \"UsesMyWelvera\" INTEGER NOT NULL, " +
                            "\"HideSubprojectByDefault\" INTEGER NOT NULL, \"DisplayENumber\" INTEGER NOT NULL, \"ShareDocumentContent\" longtext, " +
                            "\"MyWelveraRegisterUrl\" longtext, \"MyWelveraUpgradeUrl\" longtext, \"FlagLevels\" longtext, \"ApplicationSymbols\" longtext, " +
                            "\"ConsiderChildCategoriesAsTopLevel\" longtext, \"Multibranded\" INTEGER NOT NULL, \"HasServices\" INTEGER NOT NULL, PRIMARY KEY (\"Id\") )"
                    )
                    database.execSQL("CREATE INDEX index_MarketRules_Id ON MarketRules (Id)")
                    database.execSQL(
                        "INSERT INTO MarketRules (Id, SkipLevel2, SkipLevel3, HidePriceGroup, HidePrice, " +
                            "ContactUsAlwaysStatic, UseProductShortDescription, DocumentBaseUrl, ImageBaseUrl, " +
                            "ContactUsPhoneUrl, ContactUsTabletUrl, InitialTabIsCatalog, InitialProductSearchResults, " +
                            "DisplayReverseRelationships, HidePriceInProjectList, ShowBrand, UsesMyWelvera, HideSubprojectByDefault, DisplayENumber, " +
                            "ShareDocumentContent, MyWelveraRegisterUrl, MyWelveraUpgradeUrl, FlagLevels, " +
                            "ApplicationSymbols, ConsiderChildCategoriesAsTopLevel, Multibranded, HasServices) " +
                            "SELECT Id, SkipLevel2, SkipLevel3, HidePriceGroup, HidePrice, ContactUsAlwaysStatic, UseProductShortDescription, " +
                            "DocumentBaseUrl, ImageBaseUrl, ContactUsPhoneUrl, ContactUsTabletUrl, InitialTabIsCatalog, " +
                            "InitialProductSearchResults, DisplayReverseRelationships, HidePriceInProjectList, ShowBrand, UsesMyWelvera, " +
                            "HideSubprojectByDefault, DisplayENumber, ShareDocumentContent, MyWelveraRegisterUrl, MyWelveraUpgradeUrl, " +
                            "FlagLevels, ApplicationSymbols, ConsiderChildCategoriesAsTopLevel, Multibranded, HasServices " +
                            "FROM MarketRules_old;"
                    )

                    // No DROP of MarketRules_old follows the copy above; the 2-to-3 step reads
                    // DocumentsActive from that table and then drops it.
                    database.execSQL("CREATE INDEX index_News_Id ON News (Id)")
                    database.execSQL("CREATE INDEX index_News_Position ON News (Position)")
                    database.execSQL("CREATE INDEX index_News_Language ON News (Language)")
                    database.execSQL("CREATE INDEX index_OldProductRefs_Id ON OldProductRefs (Id)")
                    // Products gets a foreign key to Categories with ON DELETE CASCADE, so
                    // removing a category removes its products when foreign keys are enforced.
                    database.execSQL("ALTER TABLE Products RENAME TO Products_old;")
                    database.execSQL(
                        "CREATE TABLE \"Products\" ( \"Id\" integer NOT NULL, \"EAN\" longtext, " +
                            "\"CategoryId\" integer NOT NULL, \"Reference\" longtext, \"PriorityImage\" integer NOT NULL, " +
                            "\"BaseUnit\" longtext, \"Brand\" longtext, \"PackQuantity\" integer NOT NULL, " +
                            "\"MarketStatus\" longtext, \"PriceQuantity\" integer NOT NULL, \"PriceCurrency\" longtext, " +
                            "\"Price\" REAL NOT NULL, \"PriceGroup\" longtext, \"PriceUnit\" longtext, \"ENumber\" longtext, " +
                            "\"Order\" integer NOT NULL, \"FlagType\" integer NOT NULL, \"FlagValidFrom\" longtext, " +
                            "\"FlagValidUntil\" longtext, \"ZPL\" INTEGER NOT NULL, \"Market\" integer NOT NULL, " +
                            "PRIMARY KEY (\"Id\"), CONSTRAINT \"Category_Products\" FOREIGN KEY (\"CategoryId\") " +
                            "REFERENCES \"Categories\" (\"Id\")ON DELETE CASCADE ON UPDATE NO ACTION )"
                    )
                    database.execSQL("CREATE INDEX index_Products_Id ON Products (Id)")
                    database.execSQL("CREATE INDEX index_Products_CategoryId ON Products (CategoryId)")
                    database.execSQL("CREATE INDEX index_Products_Reference ON Products (Reference)")
                    database.execSQL("CREATE INDEX index_Products_Order ON Products (\"Order\")")
                    database.execSQL(
                        "INSERT INTO Products (Id, EAN, CategoryId, Reference, PriorityImage, BaseUnit, " +
                            "Brand, PackQuantity, MarketStatus, PriceQuantity, PriceCurrency, Price, " +
                            "PriceGroup, PriceUnit, ENumber, \"Order\", FlagType, FlagValidFrom, " +
                            "FlagValidUntil, ZPL, Market) SELECT Id, EAN, CategoryId, Reference, " +
                            "PriorityImage, BaseUnit, Brand, PackQuantity, MarketStatus, " +
                            "PriceQuantity, PriceCurrency, Price, PriceGroup, PriceUnit, ENumber, " +
                            "\"Order\", FlagType, FlagValidFrom, FlagValidUntil, ZPL, Market " +
                            "FROM Products_old;"
                    )
                    database.execSQL("DROP TABLE Products_old;")
                    database.execSQL("CREATE INDEX index_PDownloads_Id ON PDownloads (Id)")
                    database.execSQL("CREATE INDEX index_PDownloads_Order ON PDownloads (\"Order\")")
                    database.execSQL("CREATE INDEX index_PDownloads_DownloadId ON PDownloads (DownloadId)")
                    database.execSQL("CREATE INDEX index_PDownloads_DocumentId ON PDownloads (DocumentId)")
                    database.execSQL("CREATE INDEX index_PDownloads_ProductId ON PDownloads (ProductId)")
                    // PFeatures references both Features and Products with cascading deletes, so
                    // removing either parent removes the matching feature rows.
                    database.execSQL("ALTER TABLE PFeatures RENAME TO PFeatures_old;")
                    database.execSQL(
                        "CREATE TABLE \"PFeatures\" ( \"Id\" integer NOT NULL , \"ProductId\" integer NOT NULL, " +
                            "\"FeatureId\" integer NOT NULL, \"DataType\" integer NOT NULL, \"DisplayWeb\" INTEGER NOT NULL, " +
                            "\"DisplayTT\" INTEGER NOT NULL, \"Filterable\" INTEGER NOT NULL, \"OnlyValue\" INTEGER NOT NULL, " +
                            "\"Market\" integer NOT NULL, PRIMARY KEY (\"Id\"), CONSTRAINT \"PFeature_Details\" " +
                            "FOREIGN KEY (\"FeatureId\") REFERENCES \"Features\" (\"Id\") ON DELETE CASCADE ON UPDATE NO ACTION, " +
                            "CONSTRAINT \"Product_ProductFeatures\" FOREIGN KEY (\"ProductId\") " +
                            "REFERENCES \"Products\" (\"Id\") ON DELETE CASCADE ON UPDATE NO ACTION )"
                    )
                    database.execSQL("CREATE INDEX index_PFeatures_Id ON PFeatures (Id)")
                    database.execSQL("CREATE INDEX index_PFeatures_ProductId ON PFeatures (ProductId)")
                    database.execSQL("CREATE INDEX index_PFeatures_FeatureId ON PFeatures (FeatureId)")
                    database.execSQL("CREATE INDEX index_PFeatures_DisplayWeb ON PFeatures (DisplayWeb)")
                    database.execSQL(
                        "INSERT INTO PFeatures (Id, ProductId, FeatureId, DataType, DisplayWeb, DisplayTT, " +
                            "Filterable, OnlyValue, Market) SELECT Id, ProductId, FeatureId, DataType, " +
                            "DisplayWeb, DisplayTT, Filterable, OnlyValue, Market FROM PFeatures_old;"
                    )
                    database.execSQL("DROP TABLE PFeatures_old;")
                    database.execSQL("CREATE INDEX index_PFeatureValues_Id ON PFeatureValues (Id)")
                    database.execSQL("CREATE INDEX index_PFeatureValues_Value ON PFeatureValues (Value)")
                    database.execSQL("CREATE INDEX index_PFeatureValues_Language ON PFeatureValues (Language)")
                    database.execSQL("CREATE INDEX index_PFeatureValues_PFeatureId ON PFeatureValues (PFeatureId)")
                    database.execSQL("CREATE INDEX index_PImages_Id ON PImages (Id)")
                    database.execSQL("CREATE INDEX index_PImages_Language ON PImages (Language)")
                    database.execSQL("CREATE INDEX index_PImages_ProductId ON PImages (ProductId)")
                    database.execSQL("CREATE INDEX index_ProductDescriptions_Id ON ProductDescriptions (Id)")
                    database.execSQL("CREATE INDEX index_ProductDescriptions_ProductId ON ProductDescriptions (ProductId)")
                    database.execSQL("CREATE INDEX index_ProductDescriptions_Value ON ProductDescriptions (Value)")
                    database.execSQL("CREATE INDEX index_ProductDescriptions_Language ON ProductDescriptions (Language)")
                    database.execSQL("CREATE INDEX index_ProductShortDescriptions_Id ON ProductShortDescriptions (Id)")
                    database.execSQL("CREATE INDEX index_ProductShortDescriptions_ProductId ON ProductShortDescriptions (ProductId)")
                    database.execSQL("CREATE INDEX index_ProductShortDescriptions_Value ON ProductShortDescriptions (Value)")
                    database.execSQL("CREATE INDEX index_ProductShortDescriptions_Language ON ProductShortDescriptions (Language)")
                    database.execSQL("CREATE INDEX index_Selections_Id ON Selections (Id)")
                    database.execSQL("CREATE INDEX index_Selections_Position ON Selections (Position)")
                    database.execSQL("CREATE INDEX index_Selections_Language ON Selections (Language)")
                    database.execSQL("CREATE INDEX index_StatusRules_Id ON StatusRules (Id)")
                    // Syncronizations is rebuilt with Id as the primary key and a NOT NULL Date,
                    // so the copy fails if any old row has a NULL Date.
                    database.execSQL("ALTER TABLE Syncronizations RENAME TO Syncronizations_old;")
                    database.execSQL(
                        "CREATE TABLE \"Syncronizations\" ( \"Id\" integer not null Primary Key, " +
                            "\"Date\" longtext NOT NULL )"
                    )
                    database.execSQL("CREATE INDEX index_Syncronizations_Id ON Syncronizations (Id)")
                    database.execSQL("INSERT INTO Syncronizations (Id, Date) SELECT Id, Date FROM Syncronizations_old;")
                    database.execSQL("DROP TABLE Syncronizations_old;")
                    database.execSQL("COMMIT;")
                }
            }

            // Add the DocumentsActive column to the MarketRules table
            val migration2 = object : LoggingMigration(2, 3) {
                // Adds DocumentsActive to MarketRules and tries to carry its value over from the
                // MarketRules_old table left by the previous step.
                override fun migrate(database: SupportSQLiteDatabase) {
                    super.migrate(database)

                    // SQLite allows adding a NOT NULL column only with a non-null default, so
                    // every existing row starts with 1.
                    database.execSQL("ALTER TABLE MarketRules ADD COLUMN \"DocumentsActive\" INTEGER DEFAULT 1 NOT NULL")

                    try {
                        // The scalar subquery takes the first row of MarketRules_old and writes
                        // that one value into every MarketRules row. If the old table is missing,
                        // lacks the column or has no rows, the statement throws; with no rows the
                        // NULL it yields violates NOT NULL.
                        database.execSQL("UPDATE MarketRules SET DocumentsActive = (SELECT DocumentsActive FROM MarketRules_old)")

                        database.execSQL("DROP TABLE MarketRules_old;")
                    } catch (e: Exception) {
                        // Any failure in the copy or in the DROP lands here, so a failed DROP also
                        // overwrites an already copied value with 1.
                        Timber.w(e, "Cannot alter the MarketRules table")

                        // If the old value cannot be copied, default value to true
                        database.execSQL("UPDATE MarketRules SET DocumentsActive = 1")
                    }
                }
            }

            // The array order matches the version chain: the 1-to-2 step, then the 2-to-3 step.
            return arrayOf(migration1, migration2)
        }
    }
}
