/*
 * Gives read access to one topic of a topicset by asking the server each time. Every getter builds
 * a request from the owning topicset's handle and the topic name, sends it through the service for
 * the owner's context, and returns one field of the reply. Nothing is cached, so reading the query
 * text and then the author costs two round trips, and the two calls may see different server
 * states.
 */
package com.seltenix.organize.impl;

import com.seltenix.organize.OrganizeRuntimeException;
import com.seltenix.organize.topicset.Topic;
import com.seltenix.organize.topicset.TopicException;
import com.seltenix.organize.topicset.TopicNotFoundException;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcGetInfoArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcGetInfoOut;
import com.seltenix.services.ServiceManager;
import com.seltenix.xmit.ServerException;

import java.io.IOException;

/**
 * A topic of a DefaultTopicsetImpl; its details are asked of the server.
 */
public class DefaultTopicImpl implements Topic
{
	private String              _name;
	private DefaultTopicsetImpl _owner;

	public DefaultTopicImpl(String name, DefaultTopicsetImpl owner)
	{
		_name  = name;
		_owner = owner;
	}

	public String getName()
	{
		return _name;
	}

	public String getQueryText() throws IOException, TopicException
	{
		return getInfo()._queryText;
	}

	public String getParserString() throws IOException, TopicException
	{
		return getInfo()._parser;
	}

	public String getAuthor() throws IOException, TopicException
	{
		return getInfo()._author;
	}

	public String getDate() throws IOException, TopicException
	{
		return getInfo()._date;
	}

	public String getAnnotation() throws IOException, TopicException
	{
		return getInfo()._annotation;
	}

	private K2ODKTpsetTpcGetInfoOut getInfo() throws IOException, TopicException
	{
		K2ODKTpsetTpcGetInfoArg arg = new K2ODKTpsetTpcGetInfoArg();
		arg._tpsetHandle = _owner.getHandle();
		arg._name = _name;
		try {
			return ServiceManager.getODKABCService(_owner._ctx).topicGetInfo(arg);
		}
		catch (ServerException e) {
			// Server codes map to three exceptions: -5014 (bad handle) becomes the unchecked
			// OrganizeRuntimeException, which callers need not declare; -19616 becomes
			// TopicNotFoundException; any other code becomes a plain TopicException.
			int code = e.getCode();
			if (code == -5014)/*BADHANDLE*/
				throw new OrganizeRuntimeException(code, e.getMessage());
			if (code == -19616)/*TOPICSET_TOPIC_NOT_IN_TOPICSET*/
				throw new TopicNotFoundException(code, e.getMessage());
			throw new TopicException(code, e.getMessage());
		}
	}
}
