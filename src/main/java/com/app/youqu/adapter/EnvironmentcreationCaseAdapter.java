package com.app.youqu.adapter;

/**
 * EnvironmentcreationActivity only declares two fields of this type and never creates one; its
 * case list uses OutdoorToysAdapter.
 */
public class EnvironmentcreationCaseAdapter {
}
