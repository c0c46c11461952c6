package com.seltenix.organize.tm;

import com.seltenix.organize.lrc.LRCTrainingDocuments;

/**
 * The training documents of a taxonomy: document keys, by collection,
 * as for LRC training.
 */
public class TMTrainingDocuments extends LRCTrainingDocuments
{
}
