#!/usr/bin/env python3
"""Regenerates pom.xml's <app.excluded> list: compiles, leaves out the files with errors and every file
that references them, and repeats until the build passes. The copies named in ALWAYS stay out.
usage: python3 build/prune-exclusions.py . [--rounds N] [--keep-existing]
       python3 build/prune-exclusions.py . --need FILE... [--chains]   (files with errors that FILE needs)
Compiler output of each round: target/prune-round-N.log."""
import os,re,sys,subprocess,collections

# other copies of classes that are built (named in the README)
ALWAYS='''
src/main/java/com/dorrotor/base_lib/greendao/DaoSession.java   # other version of app.db.DaoSession
src/main/java/media/glide/GlideRequests.java                    # copy of com.dorrotor.base_lib.utils.glide.GlideRequests
src/main/java/com/ralvavan/artbox/learn/level1/ArtBoxLevel1Activity.kt   # the .java copy is built: the route table's extras (courseId, bizSymbol) and ArtBoxLevel1Presenter are what it reads and uses
src/main/java/com/dorrotor/base_lib/utils/RegexUtils.java   # the Kotlin object RegexUtils is built and holds clearHtmlLabel too
src/main/java/mall/ngmm365/com/content/nico60/_2/DouyinVideoManager.java   # older copy of mall.dorrotor.com's, which callers use
src/main/java/mall/ngmm365/com/gendu/compose/GenduComposeFragment.java   # older copy of mall.dorrotor.com's, which callers use
src/main/java/mall/ngmm365/com/gendu/save/GenduSaveActivity.java   # older copy of mall.dorrotor.com's GenDuSaveActivity, which the route table names
src/main/java/mall/ngmm365/com/gendu/save/GenduSaveActivity$$ARouter$$Autowired.java   # injector of the older copy above
src/main/java/mall/ngmm365/com/gendu/save/GenduSaveContract.kt   # older copy of mall.dorrotor.com's, which callers use
src/main/java/mall/ngmm365/com/gendu/save/GenduSavePresenter.java   # older copy of mall.dorrotor.com's, which callers use
src/main/java/mall/ngmm365/com/gendu/save/GenduWorkbenchActivity.java   # older copy of mall.dorrotor.com's, which callers use
src/main/java/mall/ngmm365/com/gendu/score/GenduScoreActivity.java   # older copy of mall.dorrotor.com's GenDuScoreActivity, which the route table names
src/main/java/mall/ngmm365/com/gendu/score/GenduScoreActivity$$ARouter$$Autowired.java   # injector of the older copy above
src/main/java/mall/ngmm365/com/gendu/score/GenduScorePresenter.java   # older copy of mall.dorrotor.com's, which callers use
src/main/java/mall/ngmm365/com/gendu/select/GenduSelectPresenter.java   # older copy of mall.dorrotor.com's, which callers use
src/main/java/mall/ngmm365/com/mall/pintuan2/Pintuanv2ShareDialog.kt   # older copy of mall.dorrotor.com's, which callers use
src/main/java/mall/dorrotor/com/purchased/bought/pager/recent/NewPurRecnetStudyPagerFragment.kt   # misspelled older copy of NewPurRecentStudyPagerFragment, which callers use
src/main/java/com/dorrotor/app/guest/binddialog/GuestBindPhoneOrWxDialog.kt   # other version of app.guest.bind.GuestBindPhoneWxDialog (same layout binding LoginDialogGuestBindPhoneWxBinding, same styles 1/2/3 = scenes, same bind steps through GuestBindPhoneOrWxHelper); the app.guest.bind copy is built because GuestBindPhoneOrWxHelper and the three login screens (GuestPhoneLoginActivity, GuestPhoneBindActivity, GuestWxLoginFragment) use it; BindIInterceptor now points at it too
src/main/java/com/dorrotor/niangaomama/parenting/theme/list/presenter/ParentingThemePressenter.java   # other version of ParentingThemePresenter (built; ParentingThemeActivity uses it): older MVP copy whose contract, ParentingThemeModel (getParentingTheme(page,size,themeId,orderBy), getBabyInfo(req,listener)) and adapters (setTotalNum/setThemeList/setSortTypeText) no longer match; nothing calls it
src/main/java/com/dorrotor/niangaomama/parenting/theme/detail/presenter/ParentingThemeDetailPressenter.java   # other version of ParentingThemeDetailPresenter (built; ParentingThemeDetailActivity uses it): older MVP copy against list.contract.ParentingThemeDetailContract whose adapter types and members (setThemeDetail/setListData) differ from the built adapters; nothing calls it
src/main/java/com/dorrotor/niangaomama/search/searchresult/fragments/goodsfragment/grid/GoodsGridPresenter.java   # nothing calls it: the goods tab runs on GoodsPresenter.kt (GoodsAdapter with its own GridLayoutHelper); this older grid presenter feeds BaseViewBinders to base_lib BaseAdapter, which now holds RecyclerItems (no setDataList), and GoodsGridContract.View has no getGridLayoutHelper/openGoodDetail
src/main/java/com/dorrotor/niangaomama/search/searchresult/fragments/userfragment/UserPresenter.java   # user-search tab nothing opens (SearchResultFactory has no user tab, no route); BaseModel.getUserListBean would need a user-search endpoint that neither SearchService nor app.api.SearchApi has (no server path to write it from)
src/main/java/com/dorrotor/niangaomama/search/searchresult/fragments/userfragment/UserFragment.java   # the user-search tab's fragment, nothing opens it; needs UserPresenter (above)
src/main/java/com/dorrotor/niangaomama/search/searchresult/fragments/adapter/UserAdapter.java   # the user-search tab's adapter, only UserPresenter uses it (above)
src/main/java/app/drasatro/PlayerDlanView.java   # other version of dyp/com/library/nico/view/hierachy/impl/dlan/VideoDLNAHierarchy (built; same layout nico_video_hierarchy_dlan and views); nothing creates it, and its layer base playerlayer.LockLayer and package playerevent exist nowhere (layer.LockLayer has another contract)
src/main/java/app/player4/ClearAppCacheTask.java   # nothing creates it; needs player.AppCacheUtils and app.player4.PlayerHost (a whole PlayerController implementation), which exist nowhere
src/main/java/app/player4/PlayerCallback.java   # only appcore/AppComponents (out) names it; its base player.PlayerBaseCallback exists nowhere and no caller shows its methods
src/main/java/appcore/AppComponents.java   # nothing calls it; needs seven classes that exist nowhere (statistics.StatisticsHelper, app.player4.PlayerHost/DefaultPlayerCallback, callback2.DefaultErrorCallback, environment.HostEnvironment, coordinator.Coordinator/DefaultCoordinator)
src/main/java/app/seek/SeekUtil.java   # nothing calls it; a no-op taking ExoPlayer's protected BinarySearchSeeker.TimestampSeeker, which only code in com.google.android.exoplayer2.extractor or a BinarySearchSeeker subclass can name
src/main/java/app/sollanex/SampleEntry.java   # nothing uses it; extends box.BoxContainerBase, an mp4 container box base that no file and no served library holds (no mp4parser/isoparser in ~/.m2 or the package lists)
src/main/java/app/sollanex/AvcSampleEntry.java   # nothing uses it; subclass of SampleEntry above (mp4 "avc1" box writer)
src/main/java/binary/ModelSource.java   # nothing uses it; extends data.DataSource, a package that exists nowhere
src/main/java/binary/RequestHandler.java   # nothing uses it; names data.KnowledgeFeedbackView, a package that exists nowhere
src/main/java/com/dorrotor/base_lib/coupon/CouponPopWindow.java   # other version of app.coupon.CouponPopWindow, which is built: CouponPopPresenter and both callers (KnowledgeFrameworkActivity, MathCourseDetailActivity) import app.coupon's
src/main/java/com/dorrotor/base_lib/greendao/DaoMaster.java   # other version of app.db.DaoMaster (built, same three DAOs); every user imports app.db, and it needs base_lib.greendao.DaoSession, itself kept out as the other version of app.db.DaoSession
src/main/java/com/ralvavan/niangaomama/columntab/ColumnTabRoute.kt   # older version of columntab/ColumnTabFactory (built: createFragment/appendTabParam, children as columnchild.ChildIdentity, which ColumnTabFragment and the child fragments implement); nothing calls it
src/main/java/com/ralvavan/niangaomama/pop/DistFissPopChain.java   # nothing creates it; needs DistributionModel.distPopUp(), a request no service declares, and two preference accessors that exist nowhere
src/main/java/com/ralvavan/niangaomama/synetro/component/actionv2/MicroActionListAdapterV2Old.java   # older version of MicroActionListAdapterV2 (built, same bean and view holder; its holder no longer has goodsView/mtvPrice); MicroMonthAgeAdapterAI now extends the built one, like MicroActionListAdapterAI
src/main/java/com/ralvavan/niangaomama/synetro/core/MicroAdapterFactory.java   # older version of synetro/builder/SyneTroAdapterFactory (built), which SyneTroFragment uses; nothing calls it
src/main/java/taskqueue/ConverterPair.java   # taskqueue: a push SDK's request-timeout queue that nothing in the app uses; RequestTimeoutManager keys requests by ActivityLaunchInfo.getMedia().getId(), and CfToClientData has no id
src/main/java/taskqueue/ErrorListener.java   # taskqueue, see ConverterPair
src/main/java/taskqueue/RequestHandler.java   # taskqueue, see ConverterPair
src/main/java/taskqueue/RequestTask.java   # taskqueue, see ConverterPair
src/main/java/taskqueue/RequestTimeoutManager.java   # taskqueue, see ConverterPair
src/main/java/com/dorrotor/niangaomama/learn/v2/course/common/document/adapter/TemplateFactory.kt   # other version of TemplateAdapterFactory (same package; builds the template adapters and audio beans); TemplateAdapterFactory is built and used by LearnCourseDocumentFragment and TemplateAudioAdapter, nothing calls TemplateFactory
src/main/java/com/dorrotor/niangaomama/learn/detail/learn/evaluate/EvaluateLearnPresenter.java   # other version of EvaluatePresenter (the evaluation course-detail presenter, on LearnCourseDetailContract.IPresenter); LearnCourseDetailActivity builds EvaluatePresenter, whose model EvaluateLearnModel takes a CourseDetailView; nothing calls EvaluateLearnPresenter
src/main/java/com/dorrotor/niangaomama/learn/index/course/InformalCourseFragment.java   # nothing creates it (no route, no caller); an older course-list page on LearnCourseContract.View while LearnCoursePresenter takes a CourseView and a LearnApi (it passes LearnModel); FormalCourseFragment is the built course page
src/main/java/mall/dorrotor/com/home/find/index/FindIndexPresenter.java   # older copy of find.FindPresenter, which FindIndexFragment builds and uses; nothing calls this one
src/main/java/mall/dorrotor/com/home/focus/FocusPresenter.java   # older copy of app.social.follow.StarDetailPresenter, which FocusFragment builds and uses; nothing calls this one
src/main/java/mall/dorrotor/com/home/focus/FocusContract.java   # contract of the older FocusPresenter above (FocusFragment implements StarDetailView instead); only that presenter uses it
src/main/java/mall/dorrotor/com/home/tag/TagListPresenter.java   # older copy of app.post.list.PostListPresenter, which TagListFragment builds and uses; nothing calls this one
src/main/java/mall/dorrotor/com/home/topic/detail/posts/TopicPostsPresenter.java   # older copy of app.post.PostListPresenter, which TopicPostsFragment builds and uses; nothing calls this one
src/main/java/mall/dorrotor/com/home/post/comment/presenter/CommentDetailPresenter.java   # older copy of comment.presenter.CommentPresenter, which CommentDetailActivity builds and uses; nothing calls this one
src/main/java/mall/dorrotor/com/home/post/article/comment/detail/presenter/ArticleCommentPresenter.java   # older copy of app.article.comment.ArticleCommentPresenter, which ArticleDetailActivity builds and uses; nothing calls this one
src/main/java/mall/dorrotor/com/home/post/article/share/presenter/ArticleSharePresenter.java   # older split-out of the article page's like/share bar: ArticleDetailPresenter.likePostAsync and ArticleDetailActivity.share do its job; nothing calls it
src/main/java/mall/dorrotor/com/home/post/article/video/PostVideoPresenter.java   # older copy of app.postvideo.PostVideoHelper, which ArticleDetailActivity builds and uses; nothing calls this one
src/main/java/mall/ngmm365/com/home/post/article/author/presenter/ArticleAuthorPresenter.java   # older copy of articleauthor.ArticleAuthorPresenter, which ArticleDetailActivity builds and uses; nothing calls this one
src/main/java/com/ralvavan/live/message/widget/list/NoticeMessageItem.java   # other version of app.livemessage.NoticeMessageItem (built; extends LiveMessageRecyclerView.MessageItem), which LiveMessageFragment/LiveMessageDebug import; nothing imports this copy
src/main/java/com/ralvavan/live/message/widget/list/SystemMessageItem.java   # other version of app.livemessage.SystemMessageItem (built), the copy LiveMessageFragment imports; nothing imports this one
src/main/java/com/ralvavan/live/message/widget/list/TextMessageItem.java   # other version of app.livemessage.TextMessageItem (built), the copy LiveMessageFragment/LiveMessageDebug import; nothing imports this one
src/main/java/com/dorrotor/alnefen/learn/state2/fragment/SeriesLevel2StageFragmentHelper.kt   # other version of series.level2.switcher.Level2FragmentSwitcher (built), which SeriesLevel2Activity uses; sets fields (stageItem, mParentView) SeriesLevel2StageFragment no longer has
src/main/java/com/dorrotor/alnefen/learn/state2/SeriesLevel2Contract.kt   # other version of contract.SeriesLevel2View (built; SeriesLevel2Activity/Presenter use it); only the out helpers/ArtBoxLevel2Contract reference it
src/main/java/com/ralvavan/artbox/learn/level2/ArtBoxLevel2Contract.kt   # other version of app.levels.LevelView (built), which ArtBoxLevel2Activity implements; only ArtBoxLevel2StageFragmentHelper references it
src/main/java/com/ralvavan/artbox/learn/level2/fragment/ArtBoxLevel2StageFragmentHelper.kt   # other version of app.stage.StageFragmentSwitcher (built), which ArtBoxLevel2Activity uses; nothing calls this one
src/main/java/com/dorrotor/alnefen/learn/state3/fragment/SeriesLevel3FragmentHelper.kt   # other version of alnefen.fragment.SeriesLevel3FragmentHolder, which SeriesLevel3Activity uses; sets mLevel3DataBean/mParentView the fragments no longer have
src/main/java/com/dorrotor/alnefen/learn/state3/SeriesLevel3Contract.kt   # other version of app.series.AlneFenView, which SeriesLevel3Activity implements; only the out helpers reference it
src/main/java/com/ralvavan/artbox/learn/level3/fragment/ArtBoxLevel3FragmentHelper.kt   # other version of series.level3.switcher.Level3FragmentSwitcher, which ArtBoxLevel3Activity uses; nothing calls this one
src/main/java/com/ralvavan/artbox/view/ArtBoxLevel3VideoBusinessHierarchy.kt   # other version of artbox.level3.ArtboxLevel3VideoBusiness (the one ArtBoxLevel3CourseVideoFragment creates); built on a listener-based base the video fragment does not use; nothing calls it
src/main/java/com/dorrotor/alnefen/learn/widget/video/AlneFenVideoPortraitControlViewBuilder.kt   # other version of videocontrol.PortraitModeControl (built, the portrait options AlneFenVideoBuilder uses); its base NicoVideoPortraitControlView.Builder/newInstance no longer exist; nothing calls it
src/main/java/dyp/com/library/manager/NicoVideoManager.java   # older copy of app.video.VideoPlayerManager (built; BaseVideoView implements video.player.VideoPlayer, not IVideoViewListener); nothing calls it
src/main/java/dyp/com/library/view/builder/VideoBuilder.java   # older copy of options.VideoOptionsBuilder (built; BaseVideoView.newOptionsBuilder applies it, the view has no init(VideoBuilder)); only DouYinVideoBuilder uses it
src/main/java/dyp/com/library/nico/douyin/DouYinVideoBuilder.java   # subclass of the older VideoBuilder above; nothing calls it
src/main/java/com/dorrotor/lib/video/childeducation/hierarchy/video/ChildEducationLandscapeControlView.kt   # other version of com.dorrotor.evaluation.v2.learn.view.video.hierarchy.video.ChildEducationLandscapeControlView, which ChildEducationVideoBuilder builds (CompositePlayer takes app.player6.Player controls); nothing uses this copy
src/main/java/com/dorrotor/lib/video/childeducation/hierarchy/video/ChildEducationPortraitControlView.kt   # other version of com.dorrotor.evaluation.v2.learn.view.video.hierarchy.video.ChildEducationPortraitControlView (built, used by ChildEducationVideoBuilder); nothing uses this copy
src/main/java/com/dorrotor/lib/audioplayer/widget/drawer/AudioPlayingCourseDrawerHelper.java   # older copy of app.coursedetail.CourseDetailPagerController (built; AudioPlayingActivity's drawer, implements CourseInteractionCallback, the listener CourseInteractionFragment takes); nothing calls this copy
src/main/java/com/dorrotor/evaluation/v2/learn/view/video/hierarchy/builder/ChildEducationVideoHierarchyBuilder.kt   # older copy of app.hierarchy.HierarchyChainProvider (built; puts the audio card, app.player5.AudioControlCard, second in the chain; ChildEducationVideoBuilder uses it); this one extends the old library's NicoVideoHierarchyBuilder, which the tree lacks, and nothing uses it
src/main/java/com/dorrotor/evaluation/v2/learn/momcoursedetail/MomCoursePlayTracker.kt   # same class as app.course.playtrack.MomCoursePlayTracker (mom_course, bizType 5, same progress request), which MomCourseDetailPresenter imports and which is built; nothing uses this copy
'''
repo=os.path.abspath(sys.argv[1]); os.chdir(repo)
rounds=int(sys.argv[sys.argv.index('--rounds')+1]) if '--rounds' in sys.argv else 12
roots=['src/main/java']+[os.path.join('stubs',d) for d in sorted(os.listdir('stubs')) if os.path.isdir(os.path.join('stubs',d))] if os.path.isdir('stubs') else ['src/main/java']
files={}  # rel path (repo) -> (root, relsrc)
for r in roots:
    for dp,dn,fn in os.walk(r):
        for f in fn:
            if f.endswith(('.java','.kt')):
                p=os.path.join(dp,f); files[p]=(r,os.path.relpath(p,r))
bysrc={}
for p,(r,s) in files.items(): bysrc.setdefault(s,p)
text={p:open(p,encoding='utf-8',errors='replace').read() for p in files}
pkg={}; syms=collections.defaultdict(set)  # fqn -> files
declre_j=re.compile(r'^(?:public\s+|final\s+|abstract\s+)*(?:class|interface|enum|@interface)\s+([\w$]+)',re.M)
declre_k=re.compile(r'^(?:(?:public|internal|private|open|abstract|sealed|data|enum|annotation|inline|value|fun|final|inner)\s+)*(?:class|interface|object|typealias)\s+(\w+)',re.M)
topfun=re.compile(r'^(?:(?:public|internal|inline|private|suspend|operator|infix|const|@JvmStatic)\s+)*(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)',re.M)
for p,t in text.items():
    m=re.search(r'^\s*package\s+([\w.]+)',t,re.M); pk=m.group(1) if m else ''
    pkg[p]=pk
    names=set()
    if p.endswith('.java'):
        names.add(os.path.basename(p)[:-5]); names|=set(declre_j.findall(t))
    else:
        names|=set(declre_k.findall(t)); names|=set(topfun.findall(t))
        base=os.path.basename(p)[:-3]; names.add(base+'Kt'); names.add(base)
    for n in names: syms[pk+'.'+n].add(p)
simple=collections.defaultdict(set)
for fq,fs in syms.items():
    pk,n=fq.rsplit('.',1)
    for f in fs: simple[(pk,n)].add(f)
bypkg=collections.defaultdict(list)
for (pk,n),fs in simple.items(): bypkg[pk].append((n,fs))
deps=collections.defaultdict(set)  # file -> files it uses
imp=re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)',re.M)
for p,t in text.items():
    for fq in imp.findall(t):
        cand=fq
        while cand:
            if cand in syms: deps[p]|=syms[cand]; break
            cand=cand.rsplit('.',1)[0] if '.' in cand else ''
    words=set(re.findall(r'\b[A-Za-z_]\w*\b',t))
    imported={fq.rsplit('.',1)[-1] for fq in imp.findall(t)}
    for n,fs in bypkg[pkg[p]]:
        if n in words and n not in imported: deps[p]|=fs
    deps[p].discard(p)
rdeps=collections.defaultdict(set)
for a,bs in deps.items():
    for b in bs: rdeps[b].add(a)
def closure(E):
    out=set(E); st=list(E)
    while st:
        x=st.pop()
        for y in rdeps[x]:
            if y not in out: out.add(y); st.append(y)
    return out
def read_excl():
    s=open('pom.xml').read()
    m=re.search(r'<app.excluded>(.*?)</app.excluded>',s,re.S)
    pats=m.group(1).split()
    import fnmatch
    ex=set()
    for p in files:
        for pat in pats:
            if pat.endswith('/**') and p.startswith(pat[:-2]): ex.add(p); break
            if p==pat: ex.add(p); break
    return ex
def compress(ex):
    # directory d fully excluded (all files under it) -> d/**
    under=collections.defaultdict(set)
    for p in files:
        d=os.path.dirname(p)
        while d and d!='.':
            under[d].add(p); d=os.path.dirname(d)
    pats=[]; done=set()
    for d in sorted(under,key=lambda x:(x.count('/'),x)):
        if any(d.startswith(x+'/') for x in done): continue
        if d.count('/')<3: continue
        if under[d] and under[d]<=ex: done.add(d); pats.append(d+'/**')
    for p in sorted(ex):
        if not any(p.startswith(x+'/') for x in done): pats.append(p)
    return sorted(pats)
def write_excl(ex):
    s=open('pom.xml').read()
    body='\n'+''.join('      '+x+'\n' for x in compress(ex))+'    '
    s=re.sub(r'<app.excluded>.*?</app.excluded>',lambda m:'<app.excluded>'+body+'</app.excluded>',s,flags=re.S)
    open('pom.xml','w').write(s)
errre=[re.compile(r'^\[ERROR\] file://\S*?/target/included-sources/(\S+?\.kt):\d+:\d+'),
       re.compile(r'^\[ERROR\] \S*?/target/included-sources/(\S+?\.(?:java|kt)):\[\d+'),
       re.compile(r'^\[ERROR\] e: file://\S*?/target/included-sources/(\S+?\.kt)')]
ex=read_excl() if '--keep-existing' in sys.argv else set()
if '--need' in sys.argv:
    bad=set(open('target/prune-bad.txt').read().split())
    seen=set(); st=[f for f in sys.argv[sys.argv.index('--need')+1:] if not f.startswith('-')]
    seen|=set(st)
    while st:
        x=st.pop()
        for y in deps[x]:
            if y not in seen: seen.add(y); st.append(y)
    if '--chains' in sys.argv:
        root=[f for f in sys.argv[sys.argv.index('--need')+1:] if not f.startswith('-')][0]
        prev={root:None}; q=[root]
        while q:
            x=q.pop(0)
            for y in sorted(deps[x]):
                if y not in prev: prev[y]=x; q.append(y)
        for b in sorted(seen&bad):
            c=[];h=b
            while h: c.append(h.replace('src/main/java/','')); h=prev.get(h)
            print(' -> '.join(reversed(c)))
    else:
        for f in sorted(seen&bad): print(f)
    print(len(seen),'files in the closure,',len(seen&bad),'with errors',file=sys.stderr)
    sys.exit(0)
if '--why' in sys.argv:
    bad=set(open('target/prune-bad.txt').read().split())
    for f in sys.argv[sys.argv.index('--why')+1:]:
        if f.startswith('-'): break
        prev={f:None}; q=[f]; hit=None
        while q:
            x=q.pop(0)
            if x in bad and x!=f or (x==f and f in bad): hit=x; break
            for y in sorted(deps[x]):
                if y not in prev: prev[y]=x; q.append(y)
        chain=[]
        while hit: chain.append(hit); hit=prev[hit]
        print(' <- '.join(reversed(chain)) if chain else f+': no path')
    sys.exit(0)
if not '--keep-existing' in sys.argv and os.path.exists('target/prune-bad.txt'): os.remove('target/prune-bad.txt')
always=set()
if ALWAYS:
    always={l.split('#')[0].strip() for l in ALWAYS.splitlines() if l.split('#')[0].strip()}
    always={a for a in always if a in files}
ex|=always  # the copies that are built stand for them, so their users stay in
for i in range(rounds):
    write_excl(ex)
    import shutil
    shutil.rmtree('target/classes',ignore_errors=True)
    r=subprocess.run(['mvn','-B','-o','compile'],capture_output=True,text=True)
    log=r.stdout+r.stderr
    os.makedirs('target',exist_ok=True); open(f'target/prune-round-{i}.log','w').write(log)
    bad=set()
    for line in log.splitlines():
        for rx in errre:
            m=rx.match(line)
            if m:
                s=m.group(1)
                if s in bysrc: bad.add(bysrc[s])
    # javac: a missing class reported once stands for every file that names it
    for m in re.finditer(r'symbol:\s+class (\w+)\n\S*\s*location: package ([\w.]+)',log):
        fq=m.group(2)+'.'+m.group(1)
        rx=re.compile(r'(?<![\w.])'+re.escape(fq)+r'\b')
        for p,t in text.items():
            if fq in t and rx.search(t): bad.add(p)
    print(f'round {i}: rc={r.returncode} errors in {len(bad)} files, excluded {len(ex)}',flush=True)
    if r.returncode==0: break
    if not bad:
        print(log[-3000:]); break
    open('target/prune-bad.txt','a').write(''.join(x+'\n' for x in sorted(bad)))
    ex=closure((ex|bad)-always)|always
print('included', len(files)-len(ex), 'of', len(files))
if '--show' in sys.argv:
    pre=sys.argv[sys.argv.index('--show')+1]
    mine=sorted(p for p in ex if p.startswith(pre))
    print(f'{len(mine)} files under {pre} still excluded (errors: target/prune-round-*.log)')
