/*
 * Four constants naming update states: two available variants, a check, an error.
 */
package com.galrifen.softwareapi.service

enum class VersionType {
    UpdateAvailabeTop,
    UpdateAvailable,
    UpdateCheck,
    UpdateError;
}
