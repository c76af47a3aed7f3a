/*
 * Builds a fixed list of 48 CountryItem entries, sorted alphabetically by name. Each entry pairs a
 * country's display name with a two-letter code and one of three server strings: uswe1, apne2 or
 * euce1. The class offers no lookup of its own, so callers search or index the public countries
 * list directly. Each code appears once, but many countries share a server string, so only the
 * name or the code can pick out a single entry.
 */
package com.torlavio.remobell.model;

import java.util.ArrayList;

public final class Country {
    /**
     * Filled once by the constructor. Because the list is public and mutable, any caller can add
     * or remove entries and change what later readers see.
     */
    public final ArrayList countries = new ArrayList();

    public Country() {
        ArrayList arrayList = this.countries;
        // Entries are sorted by display name, not by code, so Germany (DE) comes after France (FR)
        // and index order is not code order.
        arrayList.add(new CountryItem("Argentina", "AR", "uswe1"));
        arrayList.add(new CountryItem("Australia", "AU", "apne2"));
        arrayList.add(new CountryItem("Austria", "AT", "euce1"));
        // Counted over all 48 entries, five use uswe1, twelve use apne2 and thirty-one use euce1.
        // That places entries such as Bahrain, Iran and Nigeria under euce1.
        arrayList.add(new CountryItem("Bahrain", "BH", "euce1"));
        arrayList.add(new CountryItem("Belgium", "BE", "euce1"));
        arrayList.add(new CountryItem("Brazil", "BR", "uswe1"));
        arrayList.add(new CountryItem("Brunei", "BN", "apne2"));
        arrayList.add(new CountryItem("Canada", "CA", "uswe1"));
        arrayList.add(new CountryItem("China", "CN", "apne2"));
        arrayList.add(new CountryItem("Denmark", "DK", "euce1"));
        arrayList.add(new CountryItem("Estonia", "EE", "euce1"));
        arrayList.add(new CountryItem("Finland", "FI", "euce1"));
        arrayList.add(new CountryItem("France", "FR", "euce1"));
        arrayList.add(new CountryItem("Germany", "DE", "euce1"));
        arrayList.add(new CountryItem("Hong Kong", "HK", "apne2"));
        arrayList.add(new CountryItem("Iceland", "IS", "euce1"));
        arrayList.add(new CountryItem("India", "IN", "apne2"));
        arrayList.add(new CountryItem("Indonesia", "ID", "apne2"));
        arrayList.add(new CountryItem("Iran", "IR", "euce1"));
        arrayList.add(new CountryItem("Ireland", "IE", "euce1"));
        arrayList.add(new CountryItem("Israel", "IL", "euce1"));
        arrayList.add(new CountryItem("Italy", "IT", "euce1"));
        arrayList.add(new CountryItem("Japan", "JP", "apne2"));
        arrayList.add(new CountryItem("Korea", "KR", "apne2"));
        arrayList.add(new CountryItem("Kuwait", "KW", "euce1"));
        arrayList.add(new CountryItem("Luxembourg", "LU", "euce1"));
        arrayList.add(new CountryItem("Malta", "MT", "euce1"));
        arrayList.add(new CountryItem("Mexico", "MX", "uswe1"));
        arrayList.add(new CountryItem("Netherlands", "NL", "euce1"));
        arrayList.add(new CountryItem("New Zealand", "NZ", "apne2"));
        arrayList.add(new CountryItem("Nigeria", "NG", "euce1"));
        arrayList.add(new CountryItem("Norway", "NO", "euce1"));
        arrayList.add(new CountryItem("Oman", "OM", "euce1"));
        arrayList.add(new CountryItem("Poland", "PL", "euce1"));
        arrayList.add(new CountryItem("Portugal", "PT", "euce1"));
        arrayList.add(new CountryItem("Qatar", "QA", "euce1"));
        arrayList.add(new CountryItem("Russian Federation", "RU", "euce1"));
        arrayList.add(new CountryItem("Saudi Arabia", "SA", "euce1"));
        arrayList.add(new CountryItem("Singapore", "SG", "apne2"));
        arrayList.add(new CountryItem("Spain", "ES", "euce1"));
        arrayList.add(new CountryItem("Sweden", "SE", "euce1"));
        arrayList.add(new CountryItem("Switzerland", "CH", "euce1"));
        arrayList.add(new CountryItem("Taiwan", "TW", "apne2"));
        arrayList.add(new CountryItem("Thailand", "TH", "apne2"));
        arrayList.add(new CountryItem("Turkey", "TR", "euce1"));
        arrayList.add(new CountryItem("United Arab Emirates", "AE", "euce1"));
        // The United Kingdom is listed under code GB, not UK, so a search by code must use GB.
        arrayList.add(new CountryItem("United Kingdom", "GB", "euce1"));
        arrayList.add(new CountryItem("United States", "US", "uswe1"));
    }
}
