/*
 * Marker interface with no members; BaseApiClient implements it.
 */
package com.solnotor.mywellness.data.repository.service

interface Service
