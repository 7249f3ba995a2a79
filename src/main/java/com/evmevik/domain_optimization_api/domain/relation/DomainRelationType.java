package com.evmevik.domain_optimization_api.domain.relation;

/**
 * The two kinds of domain relation.
 */
public enum DomainRelationType {
    BackupDomain,
    DynamicDomain
}
