package com.app.germanidictionary.model

/** A row of the engWords table; WordDatabase passes the English word again as the last argument. */
class Word(
    val id: String?,
    val engWord: String?,
    val germanWord: String?,
    val speech: String?,
    val favourite: String?,
    val word: String?
)
