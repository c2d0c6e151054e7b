// Stand-in for the PDF SDK's public API (this project's replacement, not the SDK).
package com.pspdfkit.document.metadata;

import java.util.Date;
import java.util.List;

public interface DocumentPdfMetadata {
    String getTitle();

    void setTitle(String title);

    String getAuthor();

    void setAuthor(String author);

    String getSubject();

    void setSubject(String subject);

    List<String> getKeywords();

    void setKeywords(List<String> keywords);

    String getCreator();

    String getProducer();

    Date getCreationDate();

    Date getModificationDate();
}
