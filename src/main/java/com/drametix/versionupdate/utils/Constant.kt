/*
 * Declares an empty singleton object with no members.
 */
package com.drametix.versionupdate.utils

object Constant
