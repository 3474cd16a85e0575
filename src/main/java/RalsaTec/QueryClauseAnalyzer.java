/*
 * Sorts the clause objects reported by a ClauseSupport into ClauseLevel buckets according to where
 * each sits in the query block. From those buckets it answers whether limit, offset, ordering and
 * filtering are allowed. analyze must run first: it fills the bucket map, classifies each item by
 * locating it in the query tree with nestingOf, and lowers clauseLevel to the earliest level
 * present as a key. The can* methods then read clauseLevel, the buckets and limitMode through
 * getAllowance, and rewriteRow tries a fixed series of rewrite rules, some of which consult this
 * analyzer.
 */
package RalsaTec;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class QueryClauseAnalyzer {
   /**
    * Starts at Full and is only ever moved to an earlier-declared ClauseLevel constant, never
    * back.
    */
   private ClauseLevel clauseLevel;
   private Hashtable<ClauseLevel, List<Object>> clauses;
   private QueryBlock queryBlock;
   private SupportLevel limitMode;
   /**
    * True only when the ClauseSupport supplied its own clause map; several decisions below branch
    * on it.
    */
   private boolean clausesSet;
   private Hashtable<Object, Object> bindings;
   private ColumnMap columns;
   private NamingContext namingContext;
   private DataAdapter dataSource;

   public QueryClauseAnalyzer(QueryBlock _queryBlock, DataAdapter _adapter, NamingContext _namingContext) {
      this.clauseLevel = ClauseLevel.Full;
      this.clauses = new Hashtable<>();
      this.limitMode = SupportLevel.None;
      this.queryBlock = _queryBlock;
      this.columns = new ColumnMap(_adapter);
      this.namingContext = _namingContext;
      this.dataSource = _adapter;
   }

   /**
    * Without a supplied map, support None or Partial with no items forces a WHERE marker so that
    * filtering is recorded; any other case gets an empty Offset bucket instead.
    */
   void analyze(ClauseSupport _clauses, boolean _hasWhere) throws Exception {
      this.clauses = _clauses.getClauses();
      List items = _clauses.getItems();
      this.limitMode = _clauses.getSupportLevel();
      this.bindings = _clauses.getBindings();
      this.clausesSet = this.clauses != null;
      if(!this.clausesSet) {
         this.clauses = new Hashtable<>();
         if(this.limitMode == SupportLevel.None || this.limitMode == SupportLevel.Partial && items == null) {
            _hasWhere = true;
         } else {
            this.clauses.put(ClauseLevel.Offset, new ArrayList<>());
         }
      }

      // Adds the marker only when no Where bucket exists yet, so a supplied Where list is never
      // replaced.
      if(_hasWhere && !this.clauses.containsKey(ClauseLevel.Where)) {
         List<Object> arrayList = new ArrayList<>();
         arrayList.add(ClauseMarkers.WHERE);
         this.clauses.put(ClauseLevel.Where, arrayList);
      }

      this.collectClauses(items);
      // Items in the supplied SelectListItem and Having buckets are classified again and copied to
      // an earlier level when one fits; they also stay in their original bucket.
      if(this.clausesSet) {
         this.reclassifyClause(ClauseLevel.SelectListItem);
         this.reclassifyClause(ClauseLevel.Having);
      }

      this.collectSelectItems(this.queryBlock.getSelectList());
      this.updateClauseLevel();
   }

   private void collectClauses(List<Object> _clauses) {
      if(_clauses != null) {
         Iterator clauses = _clauses.iterator();

         while(clauses.hasNext()) {
            Object clause = clauses.next();
            this.addClause(clause, this.classifyClause(clause));
         }

      }
   }

   /**
    * Select columns of type NoTableSelectItem get their own bucket and are stripped from
    * SelectListItem; if stripping would leave nothing, the original list is kept as is.
    */
   private void collectSelectItems(NodeList _columns) {
      Iterator items = _columns.iterator();

      while(items.hasNext()) {
         SelectItem column = (SelectItem)items.next();
         if(column instanceof NoTableSelectItem) {
            this.addClause(column, ClauseLevel.NoTableSelectListItem);
         }
      }

      List<Object> selectItems = this.clauses.get(ClauseLevel.SelectListItem);
      List<Object> filtered;
      if(selectItems != null) {
         filtered = new ArrayList<>();
         Iterator selectIterator = selectItems.iterator();

         while(selectIterator.hasNext()) {
            Object item = selectIterator.next();
            if(!(item instanceof NoTableSelectItem)) {
               filtered.add(item);
            }
         }

         if(filtered.size() > 0) {
            this.clauses.put(ClauseLevel.SelectListItem, filtered);
         }
      }

   }

   protected void addClause(Object _clause, ClauseLevel _clauseLevel) {
      List<Object> clauses = this.getClause(_clauseLevel);
      if(clauses == null) {
         clauses = new ArrayList<>();
         this.clauses.put(_clauseLevel, clauses);
      }

      clauses.add(_clause);
   }

   /**
    * Takes the earliest key by enum declaration order; keys count even when their list is empty,
    * so the empty Offset bucket from analyze takes part.
    */
   private void updateClauseLevel() {
      ClauseLevel newLevel = ClauseLevel.Full;
      Set keySet = this.clauses.keySet();
      Iterator i = keySet.iterator();

      while(i.hasNext()) {
         ClauseLevel level = (ClauseLevel)i.next();
         if(newLevel.compareTo(level) > 0) {
            newLevel = level;
         }
      }

      if(this.clauseLevel.compareTo(newLevel) > 0) {
         this.clauseLevel = newLevel;
      }

   }

   /**
    * Checks run in a fixed order and the first match wins, so an object found both in WHERE and in
    * the select list is classified Where. Aggregated matches in HAVING, the select list or ORDER
    * BY map to Grouping rather than to their own level.
    */
   private ClauseLevel classifyClause(Object _o) {
      if(_o == ClauseMarkers.WHERE) {
         return ClauseLevel.Where;
      } else if(_o == ClauseMarkers.GROUPING) {
         return ClauseLevel.Grouping;
      }

      NestingKind newLevel = nestingOf(this.queryBlock.getWhere(), _o);
      if(newLevel != NestingKind.NotNested) {
         return ClauseLevel.Where;
      }

      if(this.queryBlock instanceof SelectQuery) {
         newLevel = nestingOf(((SelectQuery)this.queryBlock).getHaving(), _o);
         if(newLevel != NestingKind.NotNested) {
            return newLevel == NestingKind.Nested ? ClauseLevel.Having : ClauseLevel.Grouping;
         }
      }

      if(_o instanceof SubQuery || _o instanceof ExistsSubQuery || _o instanceof InSubQuery) {
         return ClauseLevel.SubSelect;
      }

      if(_o instanceof Join) {
         return ClauseLevel.Join;
      }

      // Walks the join chain through each join's table, testing every ON condition for the object.
      for(Join join = this.queryBlock.getFrom().getJoin(); join != null; join = join.getTable().getJoin()) {
         if(nestingOf(join.getCondition(), _o) != NestingKind.NotNested) {
            return ClauseLevel.Join;
         }
      }

      // A WrappedExpression not found in WHERE, HAVING or any join condition becomes None before
      // the select list is searched.
      if(_o instanceof WrappedExpression) {
         return ClauseLevel.None;
      }

      if(_o instanceof Expression) {
         Iterator selectItems = this.queryBlock.getSelectList().iterator();

         while(selectItems.hasNext()) {
            SelectItem item = (SelectItem)selectItems.next();
            newLevel = nestingOf((Expression)item, _o);
            if(newLevel != NestingKind.NotNested) {
               return newLevel == NestingKind.Nested ? ClauseLevel.SelectListItem : ClauseLevel.Grouping;
            }
         }
      }

      if(_o instanceof OrderItem) {
         return ClauseLevel.OrderBy;
      }

      if(this.queryBlock instanceof SelectQuery) {
         SelectQuery select = (SelectQuery)this.queryBlock;
         if(select.getLimit() == _o) {
            return ClauseLevel.Limit;
         }

         if(select.getOffset() == _o) {
            return ClauseLevel.Offset;
         }

         newLevel = findNesting(select.getOrderBy(), _o);
         if(newLevel != NestingKind.NotNested) {
            return newLevel == NestingKind.Nested ? ClauseLevel.OrderBy : ClauseLevel.Grouping;
         }

         NodeList groupings = select.getGroupBy();
         if(groupings != null) {
            Iterator groupIterator = groupings.iterator();

            while(groupIterator.hasNext()) {
               Expression grouping = (Expression)groupIterator.next();
               if(nestingOf(grouping, _o) != NestingKind.NotNested) {
                  return ClauseLevel.Grouping;
               }
            }
         }
      }

      if(this.queryBlock instanceof SetQuery) {
         SetQuery setQuery = (SetQuery)this.queryBlock;
         if(setQuery.getLimit() == _o) {
            return ClauseLevel.Limit;
         }

         if(setQuery.getOffset() == _o) {
            return ClauseLevel.Offset;
         }

         newLevel = findNesting(setQuery.getOrderBy(), _o);
         if(newLevel != NestingKind.NotNested) {
            return newLevel == NestingKind.Nested ? ClauseLevel.OrderBy : ClauseLevel.Grouping;
         }
      }

      return ClauseLevel.None;
   }

   /**
    * compareTo > 0 means the new level is declared earlier; the clause is added there but not
    * removed from its current bucket, and the list being iterated is never the one added to.
    */
   private void reclassifyClause(ClauseLevel _clauseLevel) {
      List<Object> clauses = this.clauses.get(_clauseLevel);
      if(clauses != null) {
         Iterator i = clauses.iterator();

         while(i.hasNext()) {
            Object clause = i.next();
            ClauseLevel newLevel = this.classifyClause(clause);
            if(_clauseLevel.compareTo(newLevel) > 0) {
               this.addClause(clause, newLevel);
            }
         }

      }
   }

   /**
    * Every element must be an OrderItem, since each is cast; returns the nesting from the first
    * item whose expression contains the clause.
    */
   private NestingKind findNesting(NodeList _clauses, Object _clause) {
      if(_clauses != null) {
         Iterator i = _clauses.iterator();

         while(i.hasNext()) {
            OrderItem item = (OrderItem)i.next();
            NestingKind newLevel = nestingOf(item.getExpression(), _clause);
            if(newLevel != NestingKind.NotNested) {
               return newLevel;
            }
         }
      }

      return NestingKind.NotNested;
   }

   private RewritePlan executeRule(RewriteRule _rule, DataRow _dataRow) throws Exception {
      return _rule.apply(_dataRow);
   }

   private void releasePlan(RewritePlan _plan) {
   }

   /**
    * For equal levels, a non-empty bucket other than Limit or Offset gives AllowedPartially, and
    * anything else gives Forbidden. A current level declared later than the one asked gives
    * Allowed, and an earlier one gives Forbidden. Example: with clauseLevel Where and only the
    * WHERE marker recorded, Where gives AllowedPartially, so canFilter is true, while canOffset is
    * true only if Offset is declared before Where.
    */
   private ClauseAllowance getAllowance(ClauseLevel _clauseLevel) {
      if(this.clauseLevel.compareTo(_clauseLevel) == 0) {
         List<Object> clauses = this.getClause(_clauseLevel);
         return clauses == null?ClauseAllowance.Forbidden:(clauses.size() > 0 && _clauseLevel != ClauseLevel.Limit && _clauseLevel != ClauseLevel.Offset?ClauseAllowance.AllowedPartially:ClauseAllowance.Forbidden);
      } else {
         return this.clauseLevel.compareTo(_clauseLevel) > 0?ClauseAllowance.Allowed:ClauseAllowance.Forbidden;
      }
   }

   /**
    * Searches the tree for the exact object by identity, left operand before right. A match that
    * is, or sits inside, a call whose name AggregateFunctions treats as aggregate reports
    * Aggregated; otherwise it reports Nested. Example: with f aggregate and x the clause, f(x) + 1
    * yields Aggregated while x + 1 yields Nested.
    */
   public static NestingKind nestingOf(Expression _expression, Object _clause) {
      if(_expression == null) {
         return NestingKind.NotNested;
      } else if(_clause == _expression) {
         return _expression instanceof FunctionCall && AggregateFunctions.isAggregate(((FunctionCall)_expression).getName())?NestingKind.Aggregated:NestingKind.Nested;
      } else if(_expression instanceof BinaryExpression) {
         BinaryExpression binary = (BinaryExpression)_expression;
         NestingKind level = nestingOf(binary.getLeft(), _clause);
         if(level != NestingKind.NotNested) {
            return level;
         }

         return nestingOf(binary.getRight(), _clause);
      } else if(_expression instanceof PairExpression) {
         PairExpression pair = (PairExpression)_expression;
         NestingKind level = nestingOf(pair.getFirst(), _clause);
         if(level != NestingKind.NotNested) {
            return level;
         }

         return nestingOf(pair.getSecond(), _clause);
      } else if(_expression instanceof UnaryExpression) {
         return nestingOf(((UnaryExpression)_expression).getOperand(), _clause);
      } else {
         if(_expression instanceof FunctionCall) {
            FunctionCall function = (FunctionCall)_expression;
            boolean isAggregation = AggregateFunctions.isAggregate(function.getName());
            Iterator i = function.getArguments().iterator();

            while(i.hasNext()) {
               Expression item = (Expression)i.next();
               NestingKind newLevel = nestingOf(item, _clause);
               if(newLevel != NestingKind.NotNested) {
                  // An aggregate call turns any deeper match into Aggregated, even one already
                  // inside a non-aggregate call.
                  return isAggregation?NestingKind.Aggregated:newLevel;
               }
            }
         } else if(_expression instanceof WrappedExpression) {
            WrappedExpression wrapped = (WrappedExpression)_expression;
            NestingKind level = nestingOf(wrapped.getInner(), _clause);
            if(level != NestingKind.NotNested) {
               return level;
            }
         }

         return NestingKind.NotNested;
      }
   }

   public boolean isClausesSet() {
      return this.clausesSet;
   }

   /**
    * Without a supplied map, limiting is allowed only when no Limit clause was recorded, support
    * is Partial and maxRows is 0 or less; with a map, only a full Allowed counts.
    */
   public boolean canLimit(int maxRows) {
      if(!this.clausesSet) {
         List<Object> clauses = this.getClause(ClauseLevel.Limit);
         return (clauses == null || clauses.size() == 0) && this.limitMode == SupportLevel.Partial && maxRows <= 0;
      } else {
         return this.getAllowance(ClauseLevel.Limit) == ClauseAllowance.Allowed;
      }
   }

   public boolean canOffset() {
      return this.getAllowance(ClauseLevel.Offset) == ClauseAllowance.Allowed;
   }

   /**
    * Beyond a plain Allowed, support must not be None, filtering must not be Forbidden, and no
    * OrderBy, Grouping, Having or Join clauses may be recorded. A supplied map then suffices.
    * Otherwise only a non-DISTINCT SelectQuery qualifies: it needs no HAVING or GROUP BY, an ORDER
    * BY, and a recorded Limit or Offset clause matching a LIMIT or OFFSET it has.
    */
   public boolean canOrderBy() {
      if(this.getAllowance(ClauseLevel.OrderBy) == ClauseAllowance.Allowed) {
         return true;
      } else if(this.limitMode == SupportLevel.None) {
         return false;
      } else if(this.getAllowance(ClauseLevel.Where) == ClauseAllowance.Forbidden) {
         return false;
      } else {
         List<Object> clauses = this.getClause(ClauseLevel.OrderBy);
         if(clauses != null && clauses.size() > 0) {
            return false;
         } else {
            clauses = this.getClause(ClauseLevel.Grouping);
            if(clauses != null && clauses.size() > 0) {
               return false;
            } else {
               clauses = this.getClause(ClauseLevel.Having);
               if(clauses != null && clauses.size() > 0) {
                  return false;
               } else {
                  clauses = this.getClause(ClauseLevel.Join);
                  if(clauses != null && clauses.size() > 0) {
                     return false;
                  } else if(this.clausesSet) {
                     return true;
                  } else if(!(this.queryBlock instanceof SelectQuery)) {
                     return false;
                  } else {
                     SelectQuery queryBlock = (SelectQuery)this.queryBlock;
                     if(queryBlock.isDistinct()) {
                        return false;
                     } else if(queryBlock.getHaving() != null) {
                        return false;
                     } else {
                        NodeList groupings = queryBlock.getGroupBy();
                        if(groupings != null && groupings.size() > 0) {
                           return false;
                        } else {
                           NodeList orderings = queryBlock.getOrderBy();
                           if(orderings != null && orderings.size() != 0) {
                              if(queryBlock.getLimit() != null) {
                                 clauses = this.getClause(ClauseLevel.Limit);
                                 if(clauses != null && clauses.size() > 0) {
                                    return true;
                                 }
                              }

                              if(queryBlock.getOffset() != null) {
                                 clauses = this.getClause(ClauseLevel.Offset);
                                 if(clauses != null && clauses.size() > 0) {
                                    return true;
                                 }
                              }

                              return false;
                           } else {
                              return false;
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * AllowedPartially counts here, unlike in canLimit, canOffset and the first test of canOrderBy.
    */
   public boolean canFilter() {
      return this.getAllowance(ClauseLevel.Where) != ClauseAllowance.Forbidden;
   }

   /**
    * Null when the level has no bucket; addClause relies on this to create one.
    */
   public List<Object> getClause(ClauseLevel _clauseLevel) {
      return this.clauses.containsKey(_clauseLevel)?this.clauses.get(_clauseLevel):null;
   }

   public SupportLevel getLimitMode() {
      return this.limitMode;
   }

   public QueryBlock getQueryBlock() {
      return this.queryBlock;
   }

   public ClauseLevel getClauseLevel() {
      return this.clauseLevel;
   }

   public ColumnMap getColumns() {
      return this.columns;
   }

   public NamingContext getNamingContext() {
      return this.namingContext;
   }

   public DataAdapter getDataSource() {
      return this.dataSource;
   }

   /**
    * Tries the rules in a fixed order and builds the first non-null plan at _position.
    * ClauseRewriteRule is tried only with a supplied map and a QueryableSource target. The fixup
    * rule runs only in that same supplied-map case or when the level is NoTableSelectListItem;
    * otherwise null is returned.
    */
   public RewrittenQuery rewriteRow(QueryNode _node, int _position, DataRow _dataRow, DataAdapter _adapter) throws Exception {
      RewritePlan plan = null;

      try {
         ExecutionContext context = _adapter.getContext(_node.getStatement().getTarget().getName());
         RewriteRule rule = new PrimaryRewriteRule(_node, context);
         plan = this.executeRule(rule, _dataRow);
         if(plan != null) {
            return plan.build(_position);
         }

         rule = new SecondaryRewriteRule(_node, context);
         plan = this.executeRule(rule, _dataRow);
         if(plan != null) {
            return plan.build(_position);
         }

         rule = new TertiaryRewriteRule(_node, context);
         plan = this.executeRule(rule, _dataRow);
         if(plan != null) {
            return plan.build(_position);
         }

         rule = new QuaternaryRewriteRule(_node, context);
         plan = this.executeRule(rule, _dataRow);
         if(plan != null) {
            return plan.build(_position);
         }

         if(this.clausesSet && _node.getStatement().getTarget().getSource() instanceof QueryableSource) {
            rule = new ClauseRewriteRule(_node, context, this);
            plan = this.executeRule(rule, _dataRow);
            if(plan != null) {
               return plan.build(_position);
            }
         }

         if(!this.clausesSet && this.clauseLevel != ClauseLevel.NoTableSelectListItem) {
            return null;
         }

         ClauseFixer fixer = ClauseFixer.create(this);
         rule = new FixupRewriteRule(fixer, _node, context);
         plan = this.executeRule(rule, _dataRow);
         if(plan == null) {
            return null;
         }

         return plan.build(_position);
      } finally {
         // The last plan, possibly null, reaches releasePlan on every exit, including when a rule
         // throws.
         this.releasePlan(plan);
      }
   }

   /**
    * Null both for a missing key and when the ClauseSupport gave no bindings.
    */
   public Object getBinding(BindingKey _column) {
      return this.bindings != null && this.bindings.containsKey(_column)?this.bindings.get(_column):null;
   }

   /**
    * Aggregated means the match is, or sits inside, an aggregate function call.
    */
   public static enum NestingKind {
      NotNested,
      Nested,
      Aggregated;
   }

   /**
    * getAllowance returns only these; Allowed is the only value canLimit, canOffset and the first
    * test of canOrderBy accept.
    */
   public static enum ClauseAllowance {
      Forbidden,
      AllowedPartially,
      Allowed;
   }
}
