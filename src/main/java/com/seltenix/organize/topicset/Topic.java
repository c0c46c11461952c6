package com.seltenix.organize.topicset;

import java.io.IOException;

/**
 * A topic of a topicset. Its details are read from the server on each call.
 */
public interface Topic
{
   public String getName();

   public String getQueryText() throws IOException, TopicException;

   public String getParserString() throws IOException, TopicException;

   public String getAuthor() throws IOException, TopicException;

   public String getDate() throws IOException, TopicException;

   public String getAnnotation() throws IOException, TopicException;
}
