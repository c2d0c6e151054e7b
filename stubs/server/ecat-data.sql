-- Sample catalogue: builds ecat-data.db with exactly the schema EcatDatabase_Impl (Room version 3)
-- creates and validates, plus a few rows of every kind the jobs show. Run with: sqlite3 ecat-data.db < ecat-data.sql
-- URLs start with {server}, which the replacement server (stubs/server/java) replaces with its own base URL.
PRAGMA foreign_keys = OFF;
BEGIN TRANSACTION;
CREATE TABLE IF NOT EXISTS `Languages` (`Id` INTEGER NOT NULL, `Value` INTEGER NOT NULL, `Name` TEXT, PRIMARY KEY(`Id`));
CREATE INDEX IF NOT EXISTS `index_Languages_Id` ON `Languages` (`Id`);
CREATE INDEX IF NOT EXISTS `index_Languages_Value` ON `Languages` (`Value`);
CREATE INDEX IF NOT EXISTS `index_Languages_Name` ON `Languages` (`Name`);
CREATE TABLE IF NOT EXISTS `Accessories` (`Id` INTEGER NOT NULL, `ProductId` INTEGER NOT NULL, `ReferencedProductId` INTEGER NOT NULL, `Type` INTEGER NOT NULL, `Market` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`ProductId`) REFERENCES `Products`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_Accessories_Id` ON `Accessories` (`Id`);
CREATE INDEX IF NOT EXISTS `index_Accessories_ProductId` ON `Accessories` (`ProductId`);
CREATE TABLE IF NOT EXISTS `BrandMappings` (`Id` INTEGER NOT NULL, `Brand` TEXT, `MappedBrand` TEXT, PRIMARY KEY(`Id`));
CREATE INDEX IF NOT EXISTS `index_BrandMappings_Id` ON `BrandMappings` (`Id`);
CREATE TABLE IF NOT EXISTS `Categories` (`Id` INTEGER NOT NULL, `ParentId` INTEGER, `Level` INTEGER NOT NULL, `Brand` INTEGER, `Image` TEXT, `Status` TEXT, `FlagType` INTEGER NOT NULL, `FlagValidFrom` TEXT, `FlagValidUntil` TEXT, `Order` INTEGER NOT NULL, `ImageSize` INTEGER NOT NULL, `Market` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`ParentId`) REFERENCES `Categories`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_Categories_Id` ON `Categories` (`Id`);
CREATE INDEX IF NOT EXISTS `index_Categories_ParentId` ON `Categories` (`ParentId`);
CREATE INDEX IF NOT EXISTS `index_Categories_Order` ON `Categories` (`Order`);
CREATE TABLE IF NOT EXISTS `CategoryDetails` (`Id` INTEGER NOT NULL, `CategoryId` INTEGER NOT NULL, `Value` TEXT, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`CategoryId`) REFERENCES `Categories`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_CategoryDetails_Id` ON `CategoryDetails` (`Id`);
CREATE INDEX IF NOT EXISTS `index_CategoryDetails_CategoryId` ON `CategoryDetails` (`CategoryId`);
CREATE INDEX IF NOT EXISTS `index_CategoryDetails_Value` ON `CategoryDetails` (`Value`);
CREATE TABLE IF NOT EXISTS `CategoryLogoImages` (`Id` INTEGER NOT NULL, `CategoryId` INTEGER NOT NULL, `Language` INTEGER NOT NULL, `Type` TEXT, `Name` TEXT, `Style` TEXT, `Size` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`CategoryId`) REFERENCES `Categories`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_CategoryLogoImages_Id` ON `CategoryLogoImages` (`Id`);
CREATE INDEX IF NOT EXISTS `index_CategoryLogoImages_CategoryId` ON `CategoryLogoImages` (`CategoryId`);
CREATE INDEX IF NOT EXISTS `index_CategoryLogoImages_Language` ON `CategoryLogoImages` (`Language`);
CREATE TABLE IF NOT EXISTS `CategoryNames` (`Id` INTEGER NOT NULL, `CategoryId` INTEGER NOT NULL, `Value` TEXT, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`CategoryId`) REFERENCES `Categories`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_CategoryNames_Id` ON `CategoryNames` (`Id`);
CREATE INDEX IF NOT EXISTS `index_CategoryNames_CategoryId` ON `CategoryNames` (`CategoryId`);
CREATE INDEX IF NOT EXISTS `index_CategoryNames_Value` ON `CategoryNames` (`Value`);
CREATE INDEX IF NOT EXISTS `index_CategoryNames_Language` ON `CategoryNames` (`Language`);
CREATE TABLE IF NOT EXISTS `CategoryRangeNames` (`Id` INTEGER NOT NULL, `CategoryId` INTEGER NOT NULL, `Value` TEXT, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`CategoryId`) REFERENCES `Categories`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_CategoryRangeNames_Id` ON `CategoryRangeNames` (`Id`);
CREATE INDEX IF NOT EXISTS `index_CategoryRangeNames_CategoryId` ON `CategoryRangeNames` (`CategoryId`);
CREATE INDEX IF NOT EXISTS `index_CategoryRangeNames_Value` ON `CategoryRangeNames` (`Value`);
CREATE INDEX IF NOT EXISTS `index_CategoryRangeNames_Language` ON `CategoryRangeNames` (`Language`);
CREATE TABLE IF NOT EXISTS `Documents` (`Id` INTEGER NOT NULL, `Type` TEXT, `File` TEXT, `Url` TEXT, `Size` INTEGER NOT NULL, `Language` INTEGER NOT NULL, `Market` INTEGER NOT NULL, PRIMARY KEY(`Id`));
CREATE INDEX IF NOT EXISTS `index_Documents_Id` ON `Documents` (`Id`);
CREATE TABLE IF NOT EXISTS `DocumentCaptions` (`Id` INTEGER NOT NULL, `DocumentId` INTEGER NOT NULL, `Value` TEXT, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`DocumentId`) REFERENCES `Documents`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_DocumentCaptions_Id` ON `DocumentCaptions` (`Id`);
CREATE INDEX IF NOT EXISTS `index_DocumentCaptions_DocumentId` ON `DocumentCaptions` (`DocumentId`);
CREATE INDEX IF NOT EXISTS `index_DocumentCaptions_Value` ON `DocumentCaptions` (`Value`);
CREATE INDEX IF NOT EXISTS `index_DocumentCaptions_Language` ON `DocumentCaptions` (`Language`);
CREATE TABLE IF NOT EXISTS `DocumentDescriptions` (`Id` INTEGER NOT NULL, `DocumentId` INTEGER NOT NULL, `Value` TEXT, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`DocumentId`) REFERENCES `Documents`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_DocumentDescriptions_Id` ON `DocumentDescriptions` (`Id`);
CREATE INDEX IF NOT EXISTS `index_DocumentDescriptions_DocumentId` ON `DocumentDescriptions` (`DocumentId`);
CREATE INDEX IF NOT EXISTS `index_DocumentDescriptions_Value` ON `DocumentDescriptions` (`Value`);
CREATE INDEX IF NOT EXISTS `index_DocumentDescriptions_Language` ON `DocumentDescriptions` (`Language`);
CREATE TABLE IF NOT EXISTS `Downloads` (`Id` INTEGER NOT NULL, `CategoryId` TEXT, `Hierarchy` TEXT, `DisplayTab` TEXT, `CatType` TEXT, `IsManual` INTEGER NOT NULL, `ForOldArticles` INTEGER NOT NULL, `MobilCat` INTEGER NOT NULL, `Market` INTEGER NOT NULL, PRIMARY KEY(`Id`));
CREATE INDEX IF NOT EXISTS `index_Downloads_Id` ON `Downloads` (`Id`);
CREATE TABLE IF NOT EXISTS `DownloadTitles` (`Id` INTEGER NOT NULL, `DownloadId` INTEGER NOT NULL, `Value` TEXT, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`DownloadId`) REFERENCES `Downloads`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_DownloadTitles_Id` ON `DownloadTitles` (`Id`);
CREATE INDEX IF NOT EXISTS `index_DownloadTitles_DownloadId` ON `DownloadTitles` (`DownloadId`);
CREATE INDEX IF NOT EXISTS `index_DownloadTitles_Value` ON `DownloadTitles` (`Value`);
CREATE INDEX IF NOT EXISTS `index_DownloadTitles_Language` ON `DownloadTitles` (`Language`);
CREATE TABLE IF NOT EXISTS `Features` (`Id` INTEGER NOT NULL, `Type` TEXT, `Market` INTEGER NOT NULL, PRIMARY KEY(`Id`));
CREATE INDEX IF NOT EXISTS `index_Features_Id` ON `Features` (`Id`);
CREATE TABLE IF NOT EXISTS `FeatureDescriptions` (`Id` INTEGER NOT NULL, `FeatureId` INTEGER NOT NULL, `Value` TEXT, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`FeatureId`) REFERENCES `Features`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_FeatureDescriptions_Id` ON `FeatureDescriptions` (`Id`);
CREATE INDEX IF NOT EXISTS `index_FeatureDescriptions_FeatureId` ON `FeatureDescriptions` (`FeatureId`);
CREATE INDEX IF NOT EXISTS `index_FeatureDescriptions_Value` ON `FeatureDescriptions` (`Value`);
CREATE INDEX IF NOT EXISTS `index_FeatureDescriptions_Language` ON `FeatureDescriptions` (`Language`);
CREATE TABLE IF NOT EXISTS `MarketRules` (`Id` INTEGER NOT NULL, `SkipLevel2` INTEGER NOT NULL, `SkipLevel3` INTEGER NOT NULL, `HidePriceGroup` INTEGER NOT NULL, `HidePrice` INTEGER NOT NULL, `ContactUsAlwaysStatic` INTEGER NOT NULL, `UseProductShortDescription` INTEGER NOT NULL, `DocumentBaseUrl` TEXT, `ImageBaseUrl` TEXT, `ContactUsPhoneUrl` TEXT, `ContactUsTabletUrl` TEXT, `InitialTabIsCatalog` INTEGER NOT NULL, `InitialProductSearchResults` INTEGER NOT NULL, `DisplayReverseRelationships` INTEGER NOT NULL, `HidePriceInProjectList` INTEGER NOT NULL, `ShowBrand` INTEGER NOT NULL, `UsesMyWelvera` INTEGER NOT NULL, `HideSubprojectByDefault` INTEGER NOT NULL, `DisplayENumber` INTEGER NOT NULL, `ShareDocumentContent` TEXT, `MyWelveraRegisterUrl` TEXT, `MyWelveraUpgradeUrl` TEXT, `FlagLevels` TEXT, `ApplicationSymbols` TEXT, `ConsiderChildCategoriesAsTopLevel` TEXT, `Multibranded` INTEGER NOT NULL, `HasServices` INTEGER NOT NULL, `DocumentsActive` INTEGER NOT NULL, PRIMARY KEY(`Id`));
CREATE INDEX IF NOT EXISTS `index_MarketRules_Id` ON `MarketRules` (`Id`);
CREATE TABLE IF NOT EXISTS `News` (`Id` INTEGER NOT NULL, `Position` INTEGER NOT NULL, `Title` TEXT, `Description` TEXT, `ImageUrl` TEXT, `ImageFileName` TEXT, `FullImageUrl` TEXT, `FullImageFileName` TEXT, `FullDescription` TEXT, `ClickUrl` TEXT, `ClickItemId` TEXT, `ClickProductItemId` TEXT, `ImageSize` INTEGER NOT NULL, `ImageFullSize` INTEGER NOT NULL, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`));
CREATE INDEX IF NOT EXISTS `index_News_Id` ON `News` (`Id`);
CREATE INDEX IF NOT EXISTS `index_News_Position` ON `News` (`Position`);
CREATE INDEX IF NOT EXISTS `index_News_Language` ON `News` (`Language`);
CREATE TABLE IF NOT EXISTS `OldProductRefs` (`Id` INTEGER NOT NULL, `OldRef` TEXT, `NewRef` TEXT, PRIMARY KEY(`Id`));
CREATE INDEX IF NOT EXISTS `index_OldProductRefs_Id` ON `OldProductRefs` (`Id`);
CREATE TABLE IF NOT EXISTS `PDownloads` (`Id` INTEGER NOT NULL, `Order` INTEGER NOT NULL, `Market` INTEGER NOT NULL, `DocumentId` INTEGER NOT NULL, `ProductId` INTEGER NOT NULL, `DownloadId` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`DocumentId`) REFERENCES `Documents`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`ProductId`) REFERENCES `Products`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`DownloadId`) REFERENCES `Downloads`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_PDownloads_Id` ON `PDownloads` (`Id`);
CREATE INDEX IF NOT EXISTS `index_PDownloads_Order` ON `PDownloads` (`Order`);
CREATE INDEX IF NOT EXISTS `index_PDownloads_DownloadId` ON `PDownloads` (`DownloadId`);
CREATE INDEX IF NOT EXISTS `index_PDownloads_DocumentId` ON `PDownloads` (`DocumentId`);
CREATE INDEX IF NOT EXISTS `index_PDownloads_ProductId` ON `PDownloads` (`ProductId`);
CREATE TABLE IF NOT EXISTS `PFeatures` (`Id` INTEGER NOT NULL, `ProductId` INTEGER NOT NULL, `FeatureId` INTEGER NOT NULL, `DataType` INTEGER NOT NULL, `DisplayWeb` INTEGER NOT NULL, `DisplayTT` INTEGER NOT NULL, `Filterable` INTEGER NOT NULL, `OnlyValue` INTEGER NOT NULL, `Market` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`ProductId`) REFERENCES `Products`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`FeatureId`) REFERENCES `Features`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_PFeatures_Id` ON `PFeatures` (`Id`);
CREATE INDEX IF NOT EXISTS `index_PFeatures_ProductId` ON `PFeatures` (`ProductId`);
CREATE INDEX IF NOT EXISTS `index_PFeatures_FeatureId` ON `PFeatures` (`FeatureId`);
CREATE INDEX IF NOT EXISTS `index_PFeatures_DisplayWeb` ON `PFeatures` (`DisplayWeb`);
CREATE TABLE IF NOT EXISTS `PFeatureValues` (`Id` INTEGER NOT NULL, `PFeatureId` INTEGER NOT NULL, `Value` TEXT, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`PFeatureId`) REFERENCES `PFeatures`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_PFeatureValues_Id` ON `PFeatureValues` (`Id`);
CREATE INDEX IF NOT EXISTS `index_PFeatureValues_PFeatureId` ON `PFeatureValues` (`PFeatureId`);
CREATE INDEX IF NOT EXISTS `index_PFeatureValues_Value` ON `PFeatureValues` (`Value`);
CREATE INDEX IF NOT EXISTS `index_PFeatureValues_Language` ON `PFeatureValues` (`Language`);
CREATE TABLE IF NOT EXISTS `PImages` (`Id` INTEGER NOT NULL, `ProductId` INTEGER NOT NULL, `Language` INTEGER NOT NULL, `Type` TEXT, `Name` TEXT, `Style` TEXT, `Size` INTEGER NOT NULL, `Market` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`ProductId`) REFERENCES `Products`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_PImages_Id` ON `PImages` (`Id`);
CREATE INDEX IF NOT EXISTS `index_PImages_ProductId` ON `PImages` (`ProductId`);
CREATE INDEX IF NOT EXISTS `index_PImages_Language` ON `PImages` (`Language`);
CREATE TABLE IF NOT EXISTS `Products` (`Id` INTEGER NOT NULL, `EAN` TEXT, `CategoryId` INTEGER NOT NULL, `Reference` TEXT, `PriorityImage` INTEGER NOT NULL, `BaseUnit` TEXT, `Brand` TEXT, `PackQuantity` INTEGER NOT NULL, `MarketStatus` TEXT, `PriceQuantity` INTEGER NOT NULL, `PriceCurrency` TEXT, `Price` REAL NOT NULL, `PriceGroup` TEXT, `PriceUnit` TEXT, `ENumber` TEXT, `Order` INTEGER NOT NULL, `FlagType` INTEGER NOT NULL, `FlagValidFrom` TEXT, `FlagValidUntil` TEXT, `ZPL` INTEGER NOT NULL, `Market` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`CategoryId`) REFERENCES `Categories`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_Products_Id` ON `Products` (`Id`);
CREATE INDEX IF NOT EXISTS `index_Products_CategoryId` ON `Products` (`CategoryId`);
CREATE INDEX IF NOT EXISTS `index_Products_Reference` ON `Products` (`Reference`);
CREATE INDEX IF NOT EXISTS `index_Products_Order` ON `Products` (`Order`);
CREATE TABLE IF NOT EXISTS `ProductDescriptions` (`Id` INTEGER NOT NULL, `ProductId` INTEGER NOT NULL, `Value` TEXT, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`ProductId`) REFERENCES `Products`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_ProductDescriptions_Id` ON `ProductDescriptions` (`Id`);
CREATE INDEX IF NOT EXISTS `index_ProductDescriptions_ProductId` ON `ProductDescriptions` (`ProductId`);
CREATE INDEX IF NOT EXISTS `index_ProductDescriptions_Value` ON `ProductDescriptions` (`Value`);
CREATE INDEX IF NOT EXISTS `index_ProductDescriptions_Language` ON `ProductDescriptions` (`Language`);
CREATE TABLE IF NOT EXISTS `ProductShortDescriptions` (`Id` INTEGER NOT NULL, `ProductId` INTEGER NOT NULL, `Value` TEXT, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`), FOREIGN KEY(`ProductId`) REFERENCES `Products`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_ProductShortDescriptions_Id` ON `ProductShortDescriptions` (`Id`);
CREATE INDEX IF NOT EXISTS `index_ProductShortDescriptions_ProductId` ON `ProductShortDescriptions` (`ProductId`);
CREATE INDEX IF NOT EXISTS `index_ProductShortDescriptions_Value` ON `ProductShortDescriptions` (`Value`);
CREATE INDEX IF NOT EXISTS `index_ProductShortDescriptions_Language` ON `ProductShortDescriptions` (`Language`);
CREATE TABLE IF NOT EXISTS `Selections` (`Id` INTEGER NOT NULL, `Position` INTEGER NOT NULL, `Title` TEXT, `ImageUrl` TEXT, `ImageFileName` TEXT, `ItemId` INTEGER NOT NULL, `ImageSize` INTEGER NOT NULL, `Language` INTEGER NOT NULL, PRIMARY KEY(`Id`));
CREATE INDEX IF NOT EXISTS `index_Selections_Id` ON `Selections` (`Id`);
CREATE INDEX IF NOT EXISTS `index_Selections_Position` ON `Selections` (`Position`);
CREATE INDEX IF NOT EXISTS `index_Selections_Language` ON `Selections` (`Language`);
CREATE TABLE IF NOT EXISTS `StatusRules` (`Id` INTEGER NOT NULL, `Normal` TEXT, `Old` TEXT, `Accessory` TEXT, `HidePrice` TEXT, PRIMARY KEY(`Id`));
CREATE INDEX IF NOT EXISTS `index_StatusRules_Id` ON `StatusRules` (`Id`);
CREATE TABLE IF NOT EXISTS `Syncronizations` (`Id` INTEGER NOT NULL, `Date` TEXT NOT NULL, PRIMARY KEY(`Id`));
CREATE INDEX IF NOT EXISTS `index_Syncronizations_Id` ON `Syncronizations` (`Id`);
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f0874f26f041c20995a9d19633cba36f');

INSERT INTO Languages (Id, Value, Name) VALUES (1, 1, 'fr');

-- Main categories (2502 and 2504 have fixed positions in Category.updateOrder), children under 2502
INSERT INTO Categories (Id, ParentId, Level, Brand, Image, Status, FlagType, FlagValidFrom, FlagValidUntil, "Order", ImageSize, Market) VALUES
  (2504, NULL, 1, NULL, 'cat_2504.png', 'A', 0, NULL, NULL, 1, 0, 1),
  (2502, NULL, 1, NULL, 'cat_2502.png', 'A', 0, NULL, NULL, 2, 0, 1),
  (2510, 2502, 2, NULL, 'cat_2510.png', 'A', 0, NULL, NULL, 1, 0, 1),
  (2511, 2502, 2, NULL, 'cat_2511.png', 'A', 0, NULL, NULL, 2, 0, 1);
INSERT INTO CategoryNames (Id, CategoryId, Value, Language) VALUES
  (1, 2502, 'Distribution', 1),
  (2, 2504, 'Lighting', 1),
  (3, 2510, 'Circuit breakers', 1),
  (4, 2511, 'Enclosures', 1);
INSERT INTO CategoryDetails (Id, CategoryId, Value, Language) VALUES (1, 2510, 'Protection of circuits', 1);

INSERT INTO Products (Id, EAN, CategoryId, Reference, PriorityImage, BaseUnit, Brand, PackQuantity, MarketStatus, PriceQuantity, PriceCurrency, Price, PriceGroup, PriceUnit, ENumber, "Order", FlagType, FlagValidFrom, FlagValidUntil, ZPL, Market) VALUES
  (101, '3250612110011', 2510, 'WV1001', 0, 'PART', 'Welvera', 1, 'A1', 1, 'EUR', 12.5, 'G1', 'P', 'E1001', 2, 0, NULL, NULL, 0, 1),
  (102, '3250612110028', 2510, 'WV1002', 0, 'PART', 'Welvera', 1, 'A1', 1, 'EUR', 24.9, 'G1', 'P', 'E1002', 1, 0, NULL, NULL, 0, 1),
  (103, '3250612110035', 2511, 'WV2001', 0, 'SET', 'Welvera', 1, 'A1', 1, 'EUR', 89.0, 'G2', 'P', 'E2001', 1, 0, NULL, NULL, 0, 1),
  (104, '3250612110042', 2504, 'WV3001', 0, 'PART', 'Welvera', 10, 'A1', 1, 'EUR', 3.2, 'G3', 'P', 'E3001', 1, 0, NULL, NULL, 0, 1),
  (105, '3250612110059', 2510, 'WV1999', 0, 'PART', 'Welvera', 1, '5A', 1, 'EUR', 9.9, 'G1', 'P', 'E1999', 3, 0, NULL, NULL, 0, 1);
INSERT INTO ProductDescriptions (Id, ProductId, Value, Language) VALUES
  (1, 101, 'Circuit breaker 1P 16A curve C', 1),
  (2, 102, 'Circuit breaker 2P 32A curve C', 1),
  (3, 103, 'Wall enclosure 2 rows 26 modules', 1),
  (4, 104, 'LED downlight 8W warm white', 1),
  (5, 105, 'Circuit breaker 1P 10A (withdrawn)', 1);
INSERT INTO ProductShortDescriptions (Id, ProductId, Value, Language) VALUES
  (1, 101, 'Breaker 1P 16A', 1),
  (2, 102, 'Breaker 2P 32A', 1),
  (3, 103, 'Enclosure 26M', 1),
  (4, 104, 'Downlight 8W', 1),
  (5, 105, 'Breaker 1P 10A', 1);
INSERT INTO PImages (Id, ProductId, Language, Type, Name, Style, Size, Market) VALUES
  (1, 101, 1, 'PI', 'WV1001.jpg', NULL, 1200, 1),
  (2, 101, 1, 'DIM', 'WV1001_dim.jpg', NULL, 900, 1),
  (3, 102, 1, 'PI', 'WV1002.jpg', NULL, 1200, 1),
  (4, 103, 1, 'AMB', 'WV2001_room.jpg', NULL, 1500, 1),
  (5, 104, 1, 'PI', 'WV3001.jpg', NULL, 1100, 1);

INSERT INTO Features (Id, Type, Market) VALUES (1, 'N', 1), (2, 'N', 1), (3, 'A', 1), (4, 'A', 1), (5, 'A', 1), (6, 'A', 1), (7, 'A', 1), (8, 'A', 1), (9, 'A', 1), (10, 'A', 1), (11, 'A', 1), (12, 'A', 1), (13, 'A', 1);
INSERT INTO FeatureDescriptions (Id, FeatureId, Value, Language) VALUES
  (1, 1, 'Rated current', 1),
  (2, 2, 'Number of poles', 1),
  (3, 3, 'Colour', 1),
  (4, 4, 'Breaking capacity', 1),
  (5, 5, 'Rated voltage', 1),
  (6, 6, 'Curve', 1),
  (7, 7, 'Width in modules', 1),
  (8, 8, 'Mounting', 1),
  (9, 9, 'Terminal capacity', 1),
  (10, 10, 'Operating temperature', 1),
  (11, 11, 'Protection class', 1),
  (12, 12, 'Standard', 1),
  (13, 13, 'Weight', 1);
INSERT INTO PFeatures (Id, ProductId, FeatureId, DataType, DisplayWeb, DisplayTT, Filterable, OnlyValue, Market) VALUES
  (1, 101, 1, 1, 1, 1, 1, 0, 1),
  (2, 101, 2, 1, 1, 1, 1, 0, 1),
  (3, 101, 3, 2, 1, 1, 0, 0, 1),
  (4, 102, 1, 1, 1, 1, 1, 0, 1),
  (5, 102, 4, 2, 1, 1, 0, 0, 1),
  (6, 102, 5, 2, 1, 1, 0, 0, 1),
  (7, 102, 6, 2, 1, 1, 0, 0, 1),
  (8, 102, 7, 2, 1, 1, 0, 0, 1),
  (9, 102, 8, 2, 1, 1, 0, 0, 1),
  (10, 102, 9, 2, 1, 1, 0, 0, 1),
  (11, 102, 10, 2, 1, 1, 0, 0, 1),
  (12, 102, 11, 2, 1, 1, 0, 0, 1),
  (13, 102, 12, 2, 1, 1, 0, 0, 1),
  (14, 102, 13, 2, 1, 1, 0, 0, 1);
INSERT INTO PFeatureValues (Id, PFeatureId, Value, Language) VALUES
  (1, 1, '16 A', 1),
  (2, 2, '1', 1),
  (3, 3, '', 1),
  (4, 4, '32 A', 1),
  (5, 5, '10 kA', 1),
  (6, 6, '400 V', 1),
  (7, 7, 'C', 1),
  (8, 8, '2', 1),
  (9, 9, 'DIN rail', 1),
  (10, 10, '25 mm2', 1),
  (11, 11, '-25 to 60 C', 1),
  (12, 12, 'IP20', 1),
  (13, 13, 'EN 60898', 1),
  (14, 14, '240 g', 1);

INSERT INTO Accessories (Id, ProductId, ReferencedProductId, Type, Market) VALUES
  (1, 101, 102, 1, 1),
  (2, 101, 103, 1, 1);

INSERT INTO Documents (Id, Type, File, Url, Size, Language, Market) VALUES
  (1, 'PDF', 'WV1001 datasheet.pdf', 'WV1001_datasheet.pdf', 2048, 1, 1),
  (2, 'PDF', 'installation_guide.pdf', 'installation_guide.pdf', 4096, 1, 1);
INSERT INTO DocumentCaptions (Id, DocumentId, Value, Language) VALUES
  (1, 1, 'Datasheet WV1001', 1),
  (2, 2, 'Installation guide', 1);
INSERT INTO DocumentDescriptions (Id, DocumentId, Value, Language) VALUES
  (1, 1, 'Technical data of the 1P 16A breaker', 1),
  (2, 2, 'How to install the breakers', 1);
INSERT INTO Downloads (Id, CategoryId, Hierarchy, DisplayTab, CatType, IsManual, ForOldArticles, MobilCat, Market) VALUES
  (1, '2510', '2502/2510', 'DOC', 'T', 0, 0, 1, 1);
INSERT INTO DownloadTitles (Id, DownloadId, Value, Language) VALUES (1, 1, 'Documentation', 1);
INSERT INTO PDownloads (Id, "Order", Market, DocumentId, ProductId, DownloadId) VALUES
  (1, 1, 1, 1, 101, 1),
  (2, 2, 1, 2, 101, 1),
  (3, 1, 1, 2, 102, 1);

INSERT INTO News (Id, Position, Title, Description, ImageUrl, ImageFileName, FullImageUrl, FullImageFileName, FullDescription, ClickUrl, ClickItemId, ClickProductItemId, ImageSize, ImageFullSize, Language) VALUES
  (1, 1, 'New breaker range', 'The WV1000 range is here', '{server}/images/news_1.jpg', 'news_1.jpg', '{server}/images/news_1_full.jpg', 'news_1_full.jpg', 'Discover the new WV1000 circuit breakers.', 'https://www.youtube.com/watch?v=dQw4w9WgXcQ', NULL, NULL, 1000, 2000, 1),
  (2, 2, 'Installation video', 'Wiring an enclosure', '{server}/images/news_2.jpg', 'news_2.jpg', '{server}/images/news_2_full.jpg', 'news_2_full.jpg', 'Step by step wiring of the 26 module enclosure.', 'https://youtu.be/9bZkp7q19f0', NULL, NULL, 1000, 2000, 1),
  (3, 3, 'Catalogue update', 'Prices for the new year', '{server}/images/news_3.jpg', 'news_3.jpg', NULL, NULL, 'The catalogue now lists the new prices.', NULL, NULL, '101', 1000, 0, 1);

INSERT INTO MarketRules (Id, SkipLevel2, SkipLevel3, HidePriceGroup, HidePrice, ContactUsAlwaysStatic, UseProductShortDescription, DocumentBaseUrl, ImageBaseUrl, ContactUsPhoneUrl, ContactUsTabletUrl, InitialTabIsCatalog, InitialProductSearchResults, DisplayReverseRelationships, HidePriceInProjectList, ShowBrand, UsesMyWelvera, HideSubprojectByDefault, DisplayENumber, ShareDocumentContent, MyWelveraRegisterUrl, MyWelveraUpgradeUrl, FlagLevels, ApplicationSymbols, ConsiderChildCategoriesAsTopLevel, Multibranded, HasServices, DocumentsActive) VALUES
  (1, 0, 0, 0, 0, 0, 0, '{server}/files/', '{server}/images/', 'tel:+33100000000', 'tel:+33100000000', 1, 20, 0, 0, 1, 1, 0, 1, 'Document shared from eCat', '{server}/myaccount/register', '{server}/myaccount/upgrade', NULL, NULL, NULL, 0, 0, 1);

INSERT INTO StatusRules (Id, Normal, Old, Accessory, HidePrice) VALUES (1, 'A1', '5A', 'A2', '7A');
INSERT INTO OldProductRefs (Id, OldRef, NewRef) VALUES (1, 'WV1000', 'WV1001');
INSERT INTO BrandMappings (Id, Brand, MappedBrand) VALUES (1, 'Welvera', 'Welvera');
INSERT INTO Selections (Id, Position, Title, ImageUrl, ImageFileName, ItemId, ImageSize, Language) VALUES (1, 1, 'Our selection', '{server}/images/selection_1.jpg', 'selection_1.jpg', 2510, 1000, 1);
INSERT INTO Syncronizations (Id, Date) VALUES (1, '2026-12-01T00:00:00');

COMMIT;
PRAGMA user_version = 3;
